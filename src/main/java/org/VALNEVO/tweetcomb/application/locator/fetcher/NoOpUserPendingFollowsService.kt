/*
 * UserPendingFollowsService used by StubFetcherFactory; pendingFollows ignores the cursor and
 * stringify flag and always returns a new SignedOutCall typed for IdsResponse.
 */
package org.VALNEVO.tweetcomb.application.locator.fetcher

import retrofit2.Call
import org.VALNEVO.tweetcomb.fetching.IdsResponse
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UserPendingFollowsService

class NoOpUserPendingFollowsService : UserPendingFollowsService {
    override fun pendingFollows(cursor: Long?, stringifyIds: Boolean?): Call<IdsResponse> {
        return SignedOutCall()
    }
}
