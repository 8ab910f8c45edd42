package org.VALNEVO.tweetcomb.application.locator.fetcher

import com.twitter.sdk.android.core.a.p
import e.b_2
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.fetching.UserLookupService

class NoOpUserLookupService : UserLookupService {
    /**
     * Ignores the screen name; every call returns a SignedOutCall.
     */
    override fun userLookup(screenName: String?): b_2<List<p>> {
        return SignedOutCall()
    }
}
