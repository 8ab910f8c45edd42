package org.VALNEVO.tweetcomb.application.services

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.lists.ListsPage
import org.VALNEVO.tweetcomb.lists.memberships.ListMembershipsService
import e.b_2

/**
 * Ignores every argument, cursor included, and returns a new SignedOutCall each time.
 */
class StubListMembershipsService : ListMembershipsService{

    override fun memberships(id: Long?, screenName: String?, count: Int?, cursor: Long?): b_2<ListsPage> {
        return SignedOutCall()
    }
}
