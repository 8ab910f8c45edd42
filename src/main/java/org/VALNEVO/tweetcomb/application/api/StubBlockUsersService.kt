/*
 * Stands in for BlockUsersService inside the BlockManager built by StubServiceFactory. block and
 * unblock ignore all four arguments, nulls included, and each call returns a fresh SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.api

import com.twitter.sdk.android.core.models.User
import retrofit2.Call
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.user.BlockUsersService

class StubBlockUsersService : BlockUsersService {
    override fun block(screenName: String?, userId: Long?, includeEntities: Boolean?, skipStatus: Boolean?): Call<User> {
        return SignedOutCall()
    }

    override fun unblock(screenName: String?, userId: Long?, includeEntities: Boolean?, skipStatus: Boolean?): Call<User> {
        return SignedOutCall()
    }
}
