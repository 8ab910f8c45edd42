package org.VALNEVO.tweetcomb.application.services

import org.VALNEVO.tweetcomb.application.ResultCountProvider
import org.VALNEVO.tweetcomb.fetching.UserProfileLoader
import org.VALNEVO.tweetcomb.lists.memberships.ListMembershipsLoader
import org.VALNEVO.tweetcomb.lists.ownerships.ListOwnershipsLoader
import org.VALNEVO.tweetcomb.lists.subscriptions.ListSubscriptionsPager
import org.VALNEVO.tweetcomb.muting.MutedUsersLoader
import org.VALNEVO.tweetcomb.profile.tabs.BlockedUsersDataSource
import org.VALNEVO.tweetcomb.profile.tabs.FavoritesDataSource
import org.VALNEVO.tweetcomb.profile.tabs.FollowersLoader
import org.VALNEVO.tweetcomb.profile.tabs.FollowingLoader
import org.VALNEVO.tweetcomb.profile.tabs.TimelineLoader
import org.VALNEVO.tweetcomb.profile.tabs.MentionsLoader
import org.VALNEVO.tweetcomb.search.SearchQueryHolder
import org.VALNEVO.tweetcomb.search.users.UserSearchPager
import org.VALNEVO.tweetcomb.tweet2.User

/**
 * The direct service provider creates request providers backed by stub services
 * that answer every request with a signed-out call.
 */
class DirectServiceProvider(private val resultCountProvider: ResultCountProvider) : ServiceProvider
{

    // Only the timeline, tweet search, favorites, followers and following tabs, plus user search,
    // get resultCountProvider. The list loaders, muting, blocking and lookup take just a stub, with
    // the user where one applies.
    override fun createUserTimeline(user: User): TimelineLoader {
        return TimelineLoader(user, StubStatusesService(), resultCountProvider)
    }

    override fun createUserTweetSearch(user: User): MentionsLoader {
        return MentionsLoader(user, StubSearchService(), resultCountProvider)
    }

    override fun createUserFavorites(user: User): FavoritesDataSource {
        return FavoritesDataSource(user, StubFavoriteService(), resultCountProvider)
    }

    override fun createUserFollowers(user: User): FollowersLoader {
        return FollowersLoader(user, StubUserFollowersService(), resultCountProvider)
    }

    override fun createUserFollowing(user: User): FollowingLoader {
        return FollowingLoader(user, StubUserFollowingService(), resultCountProvider)
    }

    // No User is passed, which matches the muted and blocked services, whose methods have no user
    // id.
    override fun createMutingProvider(): MutedUsersLoader {
        return MutedUsersLoader(StubUsersMutedService())
    }

    override fun createBlockedUsersProvider(): BlockedUsersDataSource {
        return BlockedUsersDataSource(StubUsersBlockedService())
    }

    // Each builder creates its own new stub instance, so no stub is shared between sources.
    override fun createUserListMemberships(user: User): ListMembershipsLoader {
        return ListMembershipsLoader(user, StubListMembershipsService())
    }

    override fun createUserListSubscriptions(user: User): ListSubscriptionsPager {
        return ListSubscriptionsPager(user, StubListSubscriptionsService())
    }

    override fun createUserListOwnerships(user: User): ListOwnershipsLoader {
        return ListOwnershipsLoader(user, StubListOwnedService() )
    }

    override fun createUserSearch(searchQueryProvider: SearchQueryHolder): UserSearchPager {
        return UserSearchPager(
                searchQueryProvider,
                StubSearchUsersService(),
                resultCountProvider)
    }

    // The loader gets StubUserFetchingService, whose user() ignores both id and screenName.
    override fun createUserFetching(): UserProfileLoader {
        return UserProfileLoader(StubUserFetchingService())
    }



}
