/*
 * Fills every DataStores slot with its own NoOpDataStore, so nothing is stored and every read
 * comes back null, false or zero. It takes no user id, so code that expects a DataStores can run
 * before any account's stores are built.
 */
package org.VALNEVO.tweetcomb.application.datastores

import org.VALNEVO.tweetcomb.notifications.TwitterNotification
import org.VALNEVO.tweetcomb.tweet2.Tweet
import org.VALNEVO.tweetcomb.tweet2.User
import org.VALNEVO.tweetcomb.twitlonger.TwitLongerPost

class PlaceholderDataStores : DataStores {
    /**
     * Each property is a separate instance, but since none keeps state, sharing one would behave
     * the same.
     */
    override val followingIds = NoOpDataStore<Long>()
    override val followingUsers = NoOpDataStore<User>()
    override val mutedIds = NoOpDataStore<Long>()
    override val blockedIds = NoOpDataStore<Long>()
    override val pendingFollowing = NoOpDataStore<Long>()

    override val notifications = NoOpDataStore<TwitterNotification>()
    override val unreadMessages = NoOpDataStore<Long>()

    override val homeTimeline = NoOpDataStore<Tweet>()
    override val twitLonger = NoOpDataStore<TwitLongerPost>()
}
