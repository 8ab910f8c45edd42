/*
 * BlockedIdsService used by StubFetcherFactory; get ignores the cursor and stringify flag and
 * always returns a new SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.locator.fetcher

import retrofit2.Call
import org.VALNEVO.tweetcomb.fetching.IdsResponse
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.user.BlockedIdsService

class NoOpBlockedIdsService : BlockedIdsService {
    override fun get(stringifyIds: Boolean?, cursor: Long?): Call<IdsResponse> {
        return SignedOutCall()
    }
}
