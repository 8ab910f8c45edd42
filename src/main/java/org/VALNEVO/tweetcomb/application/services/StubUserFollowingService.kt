/*
 * UserFollowingService stub for DirectServiceProvider's following tab. following mirrors the
 * followers stub, including the non-null count, and returns a new SignedOutCall of UsersResponse.
 */
package org.VALNEVO.tweetcomb.application.services

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UserFollowingService
import org.VALNEVO.tweetcomb.fetching.UsersResponse
import retrofit2.Call

class StubUserFollowingService : UserFollowingService{


    override fun following(id: Long?, screenName: String?, cursor: Long?, count: Int, skipStatus: Boolean?, includeUserEntities: Boolean?): Call<UsersResponse> {
        return SignedOutCall()
    }

}
