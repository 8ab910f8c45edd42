package org.VALNEVO.tweetcomb.application.datastores

import org.VALNEVO.tweetcomb.fetching.BlockedDataStoreFactory
import org.VALNEVO.tweetcomb.fetching.FollowingIdsDataStoreFactory
import org.VALNEVO.tweetcomb.fetching.FollowingUsersDataStoreFactory
import org.VALNEVO.tweetcomb.fetching.MutedDataStoreFactory
import org.VALNEVO.tweetcomb.fetching.PendingFollowingDataStoreFactory
import org.VALNEVO.tweetcomb.messages.UnreadMessagesDataStoreFactory
import org.VALNEVO.tweetcomb.notifications.NotificationDataStoreFactory
import org.VALNEVO.tweetcomb.timeline.HomeTimelineDataStoreFactory
import org.VALNEVO.tweetcomb.twitlonger.TwitLongerDataStoreFactory

/**
 * All stores are created when the object is constructed. Every store but twitLonger is tied to
 * activeUserId, so another user needs a new instance.
 */
class UserDataStores(activeUserId: Long) : DataStores {
    override val mutedIds = MutedDataStoreFactory.create(activeUserId)
    override val blockedIds = BlockedDataStoreFactory.create(activeUserId)
    override val pendingFollowing = PendingFollowingDataStoreFactory.create(activeUserId)
    override val followingIds = FollowingIdsDataStoreFactory.create(activeUserId)
    override val followingUsers = FollowingUsersDataStoreFactory.create(activeUserId)

    override val notifications = NotificationDataStoreFactory.create(activeUserId)
    override val unreadMessages = UnreadMessagesDataStoreFactory.create(activeUserId)

    override val homeTimeline = HomeTimelineDataStoreFactory.create(activeUserId)
    /**
     * Created without the user id, unlike every other store here.
     */
    override val twitLonger = TwitLongerDataStoreFactory.create()
}
