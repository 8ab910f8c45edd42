/*
 * UserLookupService used by StubFetcherFactory; userLookup ignores the screen name, null or not,
 * and always returns a new SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.locator.fetcher

import com.twitter.sdk.android.core.models.User
import retrofit2.Call
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UserLookupService

class NoOpUserLookupService : UserLookupService {
    override fun userLookup(screenName: String?): Call<List<User>> {
        return SignedOutCall()
    }
}
