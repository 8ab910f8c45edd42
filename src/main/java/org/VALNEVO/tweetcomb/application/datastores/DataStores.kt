/*
 * Declares one cache for each kind of per-account data: the id sets of the social graph,
 * notifications, unread message ids, home timeline tweets and TwitLonger posts.
 */
package org.VALNEVO.tweetcomb.application.datastores

import org.VALNEVO.tweetcomb.cache.Cache
import org.VALNEVO.tweetcomb.notifications.TwitterNotification
import org.VALNEVO.tweetcomb.tweet2.User
import org.VALNEVO.tweetcomb.tweet2.Tweet
import org.VALNEVO.tweetcomb.twitlonger.TwitLongerPost

interface DataStores {
    val followingIds: Cache<Long>
    val followingUsers: Cache<User>
    val mutedIds: Cache<Long>
    val blockedIds: Cache<Long>
    val pendingFollowing: Cache<Long>

    val notifications: Cache<TwitterNotification>
    /**
     * Holds plain Long ids, not message objects.
     */
    val unreadMessages: Cache<Long>

    val homeTimeline: Cache<Tweet>
    val twitLonger: Cache<TwitLongerPost>
}
