package org.VALNEVO.tweetcomb.application.locator.fetcher

import com.twitter.sdk.android.core.a_2
import com.twitter.sdk.android.core.services.AccountService
import org.VALNEVO.tweetcomb.application.datastores.DataStores
import org.VALNEVO.tweetcomb.fetching.CurrentUserLoader
import org.VALNEVO.tweetcomb.fetching.UserFollowingIdsService
import org.VALNEVO.tweetcomb.fetching.UserLookupService
import org.VALNEVO.tweetcomb.fetching.UserPendingFollowsService
import org.VALNEVO.tweetcomb.muting.MutedIdsService
import org.VALNEVO.tweetcomb.user.BlockedIdsService

/**
 * Every service the loader gets comes from the one client, so all requests go out under the same
 * session.
 */
class ApiFetcherFactory(private val apiClient: a_2)
    : FetcherFactory {
    override fun createFetcher(dataStores: DataStores): CurrentUserLoader {
        // Argument order must match CurrentUserLoader's constructor: dataStores is fourth,
        // between the lookup and pending-follows services.
        return CurrentUserLoader(
                apiClient.a(AccountService::class.java),
                apiClient.a(UserFollowingIdsService::class.java),
                apiClient.a(UserLookupService::class.java),
                dataStores,
                apiClient.a(UserPendingFollowsService::class.java),
                apiClient.a(BlockedIdsService::class.java),
                apiClient.a(MutedIdsService::class.java))
    }
}
