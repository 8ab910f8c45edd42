/*
 * UsersMutedService stub: muted has the same cursor-and-flags shape as blocked and likewise
 * returns a new SignedOutCall of UsersResponse.
 */
package org.VALNEVO.tweetcomb.application.services

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UsersMutedService
import org.VALNEVO.tweetcomb.fetching.UsersResponse
import retrofit2.Call

class StubUsersMutedService : UsersMutedService{

    override fun muted(cursor: Long?, skipStatus: Boolean?, includeEntities: Boolean?): Call<UsersResponse> {
        return SignedOutCall()
    }
}
