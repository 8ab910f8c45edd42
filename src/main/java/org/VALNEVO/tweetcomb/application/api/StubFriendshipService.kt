/*
 * Used by StubServiceFactory for FriendshipActions. follow and destroy ignore screenName, userId
 * and follow, null or not, and each returns a new SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.api

import com.twitter.sdk.android.core.models.User
import retrofit2.Call
import org.VALNEVO.tweetcomb.actions.FriendshipService
import org.VALNEVO.tweetcomb.fetching.SignedOutCall

class StubFriendshipService : FriendshipService {
    override fun follow(screenName: String?, userId: Long?, follow: Boolean?): Call<User> {
        return SignedOutCall()
    }

    override fun destroy(screenName: String?, userId: Long?): Call<User> {
        return SignedOutCall()
    }
}
