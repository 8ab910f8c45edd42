package org.VALNEVO.tweetcomb.application.lists

import e.b_2
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UsersResponse
import org.VALNEVO.tweetcomb.lists.members.ListMembersService

class StubListMembersService : ListMembersService {
    /**
     * Returns a SignedOutCall whatever the list, slug, count or cursor.
     */
    override fun members(listId: Long?, slug: String?, count: Int?, cursor: Long?): b_2<UsersResponse> {
        return SignedOutCall()
    }
}
