/*
 * UsersBlockedService stub: blocked takes only a cursor and two flags, ignores them and returns a
 * new SignedOutCall of UsersResponse.
 */
package org.VALNEVO.tweetcomb.application.services

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UsersBlockedService
import org.VALNEVO.tweetcomb.fetching.UsersResponse
import retrofit2.Call

class StubUsersBlockedService: UsersBlockedService{
    override fun blocked(cursor: Long?, skipStatus: Boolean?, includeEntities: Boolean?): Call<UsersResponse> {
        return SignedOutCall()
    }
}
