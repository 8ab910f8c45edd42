/*
 * AccountService for the signed-out state: verifyCredentials ignores all three flags and returns a
 * new SignedOutCall each time, and StubFetcherFactory hands it to the loader before sign-in.
 */
package org.VALNEVO.tweetcomb.application.locator.fetcher

import com.twitter.sdk.android.core.models.User
import com.twitter.sdk.android.core.services.AccountService
import retrofit2.Call
import org.VALNEVO.tweetcomb.fetching.SignedOutCall

class NoOpAccountService: AccountService {
    override fun verifyCredentials(includeEntities: Boolean?, skipStatus: Boolean?, includeEmail: Boolean?): Call<User> {
        return SignedOutCall()
    }
}
