/*
 * Builds a CurrentUserLoader whose remote services come from the signed-in TwitterApiClient, each
 * obtained with getService for its interface, alongside the caller's data stores. It is the
 * session-bound counterpart of StubFetcherFactory, which fills the same slots with no-op services.
 */
package org.VALNEVO.tweetcomb.application.locator.fetcher

import com.twitter.sdk.android.core.TwitterApiClient
import com.twitter.sdk.android.core.services.AccountService
import org.VALNEVO.tweetcomb.application.datastores.DataStores
import org.VALNEVO.tweetcomb.fetching.CurrentUserLoader
import org.VALNEVO.tweetcomb.fetching.UserFollowingIdsService
import org.VALNEVO.tweetcomb.fetching.UserLookupService
import org.VALNEVO.tweetcomb.fetching.UserPendingFollowsService
import org.VALNEVO.tweetcomb.muting.MutedIdsService
import org.VALNEVO.tweetcomb.user.BlockedIdsService

class ApiFetcherFactory(private val apiClient: TwitterApiClient)
    : FetcherFactory {
    /**
     * Creates a new loader, and asks the client for each of the six services, on every call.
     */
    override fun createFetcher(dataStores: DataStores): CurrentUserLoader {
        // Argument order must match CurrentUserLoader's constructor: dataStores is fourth,
        // between the lookup and pending-follows services.
        return CurrentUserLoader(
                apiClient.getService(AccountService::class.java),
                apiClient.getService(UserFollowingIdsService::class.java),
                apiClient.getService(UserLookupService::class.java),
                dataStores,
                apiClient.getService(UserPendingFollowsService::class.java),
                apiClient.getService(BlockedIdsService::class.java),
                apiClient.getService(MutedIdsService::class.java))
    }
}
