/*
 * Builds every store of the active account by calling a factory for each slot. All properties are
 * initialised eagerly, in the order they are declared, when the object is constructed, so all the
 * factories run at that moment. Every factory except the TwitLonger one receives activeUserId.
 * Whatever separation exists between the stores of different accounts therefore depends on those
 * factories.
 */
package org.VALNEVO.tweetcomb.application.datastores

import org.VALNEVO.tweetcomb.fetching.BlockedUsersCacheFactory
import org.VALNEVO.tweetcomb.fetching.FollowingIdsCacheFactory
import org.VALNEVO.tweetcomb.fetching.FollowingUsersCacheFactory
import org.VALNEVO.tweetcomb.fetching.MutedIdsCacheFactory
import org.VALNEVO.tweetcomb.fetching.PendingFollowsCacheFactory
import org.VALNEVO.tweetcomb.messages.UnreadMessagesCacheFactory
import org.VALNEVO.tweetcomb.notifications.NotificationCacheFactory
import org.VALNEVO.tweetcomb.timeline.HomeTimelineDataStoreFactory
import org.VALNEVO.tweetcomb.twitlonger.TwitLongerDataStoreFactory

class UserDataStores(activeUserId: Long) : DataStores {
    override val mutedIds = MutedIdsCacheFactory.create(activeUserId)
    override val blockedIds = BlockedUsersCacheFactory.create(activeUserId)
    override val pendingFollowing = PendingFollowsCacheFactory.create(activeUserId)
    override val followingIds = FollowingIdsCacheFactory.create(activeUserId)
    override val followingUsers = FollowingUsersCacheFactory.create(activeUserId)

    override val notifications = NotificationCacheFactory.create(activeUserId)
    /**
     * This factory is entered through forUser rather than create, unlike the others.
     */
    override val unreadMessages = UnreadMessagesCacheFactory.forUser(activeUserId)

    override val homeTimeline = HomeTimelineDataStoreFactory.createHomeTimelineStore(activeUserId)
    /**
     * The only store built without activeUserId, so nothing in this call ties it to the account.
     */
    override val twitLonger = TwitLongerDataStoreFactory.create()
}
