package org.VALNEVO.tweetcomb.application.locator.fetcher

import e.b_2
import org.VALNEVO.tweetcomb.fetching.IdsResponse
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.muting.MutedIdsService

class NoOpMutedIdsService : MutedIdsService {
    /**
     * Ignores the cursor; every call returns a SignedOutCall.
     */
    override fun get(cursor: Long?): b_2<IdsResponse> {
        return SignedOutCall()
    }
}
