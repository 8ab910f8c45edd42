package org.VALNEVO.tweetcomb.application.locator.fetcher

import org.VALNEVO.tweetcomb.application.datastores.DataStores
import org.VALNEVO.tweetcomb.fetching.CurrentUserLoader

/**
 * All remote services return SignedOutCall, but dataStores is passed through as given, so the
 * loader still uses the local stores.
 */
class StubFetcherFactory: FetcherFactory {
    override fun createFetcher(dataStores: DataStores): CurrentUserLoader {
        return CurrentUserLoader(
                NoOpAccountService(),
                NoOpUserFollowingIdsService(),
                NoOpUserLookupService(),
                dataStores,
                NoOpUserPendingFollowsService(),
                NoOpBlockedIdsService(),
                NoOpMutedIdsService())
    }
}
