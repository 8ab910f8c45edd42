package org.VALNEVO.tweetcomb.application.services

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UsersBlockedService
import org.VALNEVO.tweetcomb.fetching.UsersResponse
import e.b_2

/**
 * Takes no user id. cursor and the flags are ignored, and each call gets a new SignedOutCall.
 */
class StubUsersBlockedService: UsersBlockedService{
    override fun blocked(cursor: Long?, skipStatus: Boolean?, includeEntities: Boolean?): b_2<UsersResponse> {
        return SignedOutCall()
    }
}
