/*
 * The ListSubscribersPager built by StubListServiceFactory uses this; subscribers ignores listId,
 * slug, count and cursor and returns a new SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.lists

import retrofit2.Call
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UsersResponse
import org.VALNEVO.tweetcomb.lists.subscribers.ListSubscribersService

class StubListSubscribersService : ListSubscribersService {
    override fun subscribers(listId: Long?, slug: String?, count: Int?, cursor: Long?): Call<UsersResponse> {
        return SignedOutCall()
    }
}
