/*
 * UserFetchingService stub: user ignores the id, screen name and entity flag and returns a new
 * SignedOutCall of a single SDK User.
 */
package org.VALNEVO.tweetcomb.application.services

import com.twitter.sdk.android.core.models.User
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UserFetchingService
import retrofit2.Call

class StubUserFetchingService : UserFetchingService {
    override fun user(id: Long?, screenName: String?, includeEntities: Boolean?): Call<User> {
        return SignedOutCall()
    }
}
