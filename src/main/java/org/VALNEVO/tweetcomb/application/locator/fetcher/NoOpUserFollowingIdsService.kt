/*
 * UserFollowingIdsService used by StubFetcherFactory; followingIds ignores the user id, screen
 * name, cursor, stringify flag and count, and always returns a new SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.locator.fetcher

import retrofit2.Call
import org.VALNEVO.tweetcomb.fetching.IdsResponse
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UserFollowingIdsService

class NoOpUserFollowingIdsService : UserFollowingIdsService {
    override fun followingIds(userId: Long?, screenName: String?, cursor: Long?, stringifyIds: Boolean?, count: Int): Call<IdsResponse> {
        return SignedOutCall()
    }
}
