/*
 * ListSubscriptionsService stub: subscriptions takes the same id, screen name, count and cursor as
 * the other list stubs and returns a new SignedOutCall regardless.
 */
package org.VALNEVO.tweetcomb.application.services

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.lists.ListsPage
import org.VALNEVO.tweetcomb.lists.subscriptions.ListSubscriptionsService
import retrofit2.Call

class StubListSubscriptionsService : ListSubscriptionsService{
    override fun subscriptions(id: Long?, screenName: String?, count: Int?, cursor: Long?): Call<ListsPage> {
        return SignedOutCall()
    }
}
