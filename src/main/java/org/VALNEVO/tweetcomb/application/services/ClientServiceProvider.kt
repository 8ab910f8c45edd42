/*
 * Builds the per-user profile tabs, the muted and blocked user lists, the per-user list pages,
 * user search and profile lookup over services from one TwitterApiClient. Each method looks up its
 * service from apiClient at call time and returns a new loader, so this class keeps no state
 * beyond its two constructor values. The SDK's StatusesService, SearchService and FavoriteService
 * and this app's own service interfaces are all obtained the same way, by passing the interface
 * class to getService. DirectServiceProvider builds each loader with the same arguments but a stub
 * service.
 */
package org.VALNEVO.tweetcomb.application.services

import com.twitter.sdk.android.core.TwitterApiClient
import com.twitter.sdk.android.core.services.FavoriteService
import com.twitter.sdk.android.core.services.SearchService
import com.twitter.sdk.android.core.services.StatusesService
import org.VALNEVO.tweetcomb.application.ResultCountProvider
import org.VALNEVO.tweetcomb.fetching.UserFetchingService
import org.VALNEVO.tweetcomb.fetching.UserFollowersService
import org.VALNEVO.tweetcomb.fetching.UserFollowingService
import org.VALNEVO.tweetcomb.fetching.UserProfileLoader
import org.VALNEVO.tweetcomb.fetching.UsersBlockedService
import org.VALNEVO.tweetcomb.fetching.UsersMutedService
import org.VALNEVO.tweetcomb.lists.memberships.ListMembershipsLoader
import org.VALNEVO.tweetcomb.lists.memberships.ListMembershipsService
import org.VALNEVO.tweetcomb.lists.ownerships.ListOwnedService
import org.VALNEVO.tweetcomb.lists.ownerships.ListOwnershipsLoader
import org.VALNEVO.tweetcomb.lists.subscriptions.ListSubscriptionsPager
import org.VALNEVO.tweetcomb.lists.subscriptions.ListSubscriptionsService
import org.VALNEVO.tweetcomb.muting.MutedUsersLoader
import org.VALNEVO.tweetcomb.profile.tabs.BlockedUsersDataSource
import org.VALNEVO.tweetcomb.profile.tabs.FavoritesDataSource
import org.VALNEVO.tweetcomb.profile.tabs.FollowersLoader
import org.VALNEVO.tweetcomb.profile.tabs.FollowingLoader
import org.VALNEVO.tweetcomb.profile.tabs.TimelineLoader
import org.VALNEVO.tweetcomb.profile.tabs.MentionsLoader
import org.VALNEVO.tweetcomb.search.SearchQueryHolder
import org.VALNEVO.tweetcomb.search.users.SearchUsersService
import org.VALNEVO.tweetcomb.search.users.UserSearchPager
import org.VALNEVO.tweetcomb.tweet2.User

/**
 * Both dependencies are read-only and reused by every call, so all loaders built from one instance
 * share the same client and result-count provider.
 */
class ClientServiceProvider(
        private val apiClient: TwitterApiClient,
        private val resultCountProvider: ResultCountProvider) : ServiceProvider
{

    // As in DirectServiceProvider, resultCountProvider goes only to the paged profile tabs and to
    // user search.
    override fun createUserTimeline(user: User): TimelineLoader {
        return TimelineLoader(user, apiClient.getService(StatusesService::class.java), resultCountProvider)
    }

    override fun createUserTweetSearch(user: User): MentionsLoader {
        // The tweet-search tab is a MentionsLoader fed by SearchService, not by StatusesService
        // like the timeline tab.
        return MentionsLoader(user, apiClient.getService(SearchService::class.java), resultCountProvider)
    }

    override fun createUserFavorites(user: User): FavoritesDataSource {
        // Favorites come from the SDK's FavoriteService, which is used nowhere else in this class.
        return FavoritesDataSource(user, apiClient.getService(FavoriteService::class.java), resultCountProvider)
    }

    override fun createUserFollowers(user: User): FollowersLoader {
        // Followers and following use separate app-defined interfaces, UserFollowersService and
        // UserFollowingService, each resolved by its own class.
        return FollowersLoader(
                user,
                apiClient.getService(UserFollowersService::class.java),
                resultCountProvider)
    }

    override fun createUserFollowing(user: User): FollowingLoader {
        return FollowingLoader(
                user,
                apiClient.getService(UserFollowingService::class.java),
                resultCountProvider)
    }

    // No User is passed, because UsersMutedService and UsersBlockedService take only a cursor and
    // flags.
    override fun createMutingProvider(): MutedUsersLoader {
        return MutedUsersLoader(apiClient.getService(UsersMutedService::class.java))
    }

    override fun createBlockedUsersProvider(): BlockedUsersDataSource {
        return BlockedUsersDataSource(apiClient.getService(UsersBlockedService::class.java))
    }

    // The list loaders are not given resultCountProvider, only the user and the service.
    override fun createUserListMemberships(user: User): ListMembershipsLoader {
        // Each of the three list loaders takes a distinct service interface
        // (ListMembershipsService, ListSubscriptionsService or ListOwnedService) but the same kind
        // of User argument.
        return ListMembershipsLoader(
                user,
                apiClient.getService(ListMembershipsService::class.java)
        )
    }

    override fun createUserListSubscriptions(user: User): ListSubscriptionsPager {
        return ListSubscriptionsPager(
                user,
                apiClient.getService(ListSubscriptionsService::class.java)
        )
    }

    override fun createUserListOwnerships(user: User): ListOwnershipsLoader {
        return ListOwnershipsLoader(
                user,
                apiClient.getService(ListOwnedService::class.java)
        )
    }

    // Takes the query holder rather than a User, unlike the per-user builders.
    override fun createUserSearch(searchQueryProvider: SearchQueryHolder): UserSearchPager {
        // User search resolves SearchUsersService, which is separate from the SearchService used
        // for the tweet-search tab.
        return UserSearchPager(
                searchQueryProvider,
                apiClient.getService(SearchUsersService::class.java),
                resultCountProvider)
    }

    // Lookup is not tied to a User when it is built, so the loader receives only the service.
    override fun createUserFetching(): UserProfileLoader {
        return UserProfileLoader(
                apiClient.getService(UserFetchingService::class.java)
        )
    }


}
