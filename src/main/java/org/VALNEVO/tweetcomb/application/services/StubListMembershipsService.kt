/*
 * ListMembershipsService stub: memberships ignores id, screen name, count and cursor and returns a
 * new SignedOutCall typed as Call<ListsPage>.
 */
package org.VALNEVO.tweetcomb.application.services

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.lists.ListsPage
import org.VALNEVO.tweetcomb.lists.memberships.ListMembershipsService
import retrofit2.Call

class StubListMembershipsService : ListMembershipsService{

    override fun memberships(id: Long?, screenName: String?, count: Int?, cursor: Long?): Call<ListsPage> {
        return SignedOutCall()
    }
}
