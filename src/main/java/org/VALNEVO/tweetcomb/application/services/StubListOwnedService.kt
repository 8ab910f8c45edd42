/*
 * ListOwnedService stub: ownerships ignores id, screen name, count and cursor and returns a new
 * SignedOutCall of ListsPage.
 */
package org.VALNEVO.tweetcomb.application.services

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.lists.ListsPage
import org.VALNEVO.tweetcomb.lists.ownerships.ListOwnedService
import retrofit2.Call

class StubListOwnedService : ListOwnedService {
    override fun ownerships(id: Long?, screenName: String?, count: Int?, cursor: Long?): Call<ListsPage> {
        return SignedOutCall()
    }
}
