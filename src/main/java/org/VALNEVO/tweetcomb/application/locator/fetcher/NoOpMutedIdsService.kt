/*
 * MutedIdsService used by StubFetcherFactory; get ignores the cursor and always returns a new
 * SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.locator.fetcher

import retrofit2.Call
import org.VALNEVO.tweetcomb.fetching.IdsResponse
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.muting.MutedIdsService

class NoOpMutedIdsService : MutedIdsService {
    override fun get(cursor: Long?): Call<IdsResponse> {
        return SignedOutCall()
    }
}
