/*
 * UserFollowersService stub for DirectServiceProvider's followers tab. Its count parameter is a
 * non-null Int, matching the interface, and is ignored like the rest.
 */
package org.VALNEVO.tweetcomb.application.services

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UserFollowersService
import org.VALNEVO.tweetcomb.fetching.UsersResponse
import retrofit2.Call

/**
 * Stub that answers every request with a signed-out call
 */
class StubUserFollowersService : UserFollowersService{

    override fun followers(id: Long?, screenName: String?, cursor: Long?, count: Int, skipStatus: Boolean?, includeUserEntities: Boolean?): Call<UsersResponse> {
        return SignedOutCall()
    }

}
