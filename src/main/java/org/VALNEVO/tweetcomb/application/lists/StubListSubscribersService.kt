package org.VALNEVO.tweetcomb.application.lists

import e.b_2
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UsersResponse
import org.VALNEVO.tweetcomb.lists.subscribers.ListSubscribersService

class StubListSubscribersService : ListSubscribersService {
    /**
     * Every subscribers request yields a SignedOutCall, regardless of list or cursor.
     */
    override fun subscribers(listId: Long?, slug: String?, count: Int?, cursor: Long?): b_2<UsersResponse> {
        return SignedOutCall()
    }
}
