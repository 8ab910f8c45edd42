package org.VALNEVO.tweetcomb.application.locator.fetcher

import e.b_2
import org.VALNEVO.tweetcomb.fetching.IdsResponse
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.user.BlockedIdsService

class NoOpBlockedIdsService : BlockedIdsService {
    /**
     * Ignores the cursor and flag; every call returns a SignedOutCall.
     */
    override fun get(stringifyIds: Boolean?, cursor: Long?): b_2<IdsResponse> {
        return SignedOutCall()
    }
}
