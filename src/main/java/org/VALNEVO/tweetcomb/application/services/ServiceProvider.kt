/*
 * Declares twelve create methods: five per-user tweet and follower tabs, the muted and blocked
 * user lists, three per-user list pages, user search and profile lookup. ClientServiceProvider
 * implements each over TwitterApiClient services, and DirectServiceProvider over stubs. Callers
 * pick a backing by which implementation they hold.
 */
package org.VALNEVO.tweetcomb.application.services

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

interface ServiceProvider {

    /**
     * The five methods from here to createUserFollowing each take a User, and both implementations
     * also give them resultCountProvider.
     */
    fun createUserTimeline(user: User): TimelineLoader
    fun createUserTweetSearch(user: User) : MentionsLoader
    fun createUserFavorites(user: User): FavoritesDataSource
    fun createUserFollowers(user: User): FollowersLoader
    fun createUserFollowing(user: User): FollowingLoader
    /**
     * The muting and blocked-user sources take no User, unlike the other profile tabs.
     */
    fun createMutingProvider(): MutedUsersLoader
    fun createBlockedUsersProvider(): BlockedUsersDataSource
    fun createUserListMemberships(user: User): ListMembershipsLoader
    fun createUserListSubscriptions(user: User): ListSubscriptionsPager
    fun createUserListOwnerships(user: User): ListOwnershipsLoader
    /**
     * Takes the query holder instead of a User. createUserFetching takes neither.
     */
    fun createUserSearch(searchQueryProvider: SearchQueryHolder): UserSearchPager
    fun createUserFetching(): UserProfileLoader
}
