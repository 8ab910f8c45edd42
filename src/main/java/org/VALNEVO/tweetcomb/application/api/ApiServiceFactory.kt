/*
 * Builds the app's action and manager objects against a live TwitterApiClient: each method asks
 * apiClient for one service interface and hands it to the matching constructor. Methods that take
 * DataStores also read id stores from it and pass them in, so the built object works with whatever
 * stores the caller's DataStores exposes. The factory keeps no state besides apiClient, so calls
 * may come in any order.
 */
package org.VALNEVO.tweetcomb.application.api

import com.twitter.sdk.android.core.TwitterApiClient
import com.twitter.sdk.android.core.services.FavoriteService
import com.twitter.sdk.android.core.services.MediaService
import com.twitter.sdk.android.core.services.StatusesService
import org.VALNEVO.tweetcomb.actions.FavoriteActions
import org.VALNEVO.tweetcomb.actions.FriendshipActions
import org.VALNEVO.tweetcomb.actions.RetweetActions
import org.VALNEVO.tweetcomb.actions.StatusUpdater
import org.VALNEVO.tweetcomb.application.datastores.DataStores
import org.VALNEVO.tweetcomb.muting.MuteManager
import org.VALNEVO.tweetcomb.actions.FriendshipService
import org.VALNEVO.tweetcomb.muting.MuteService
import org.VALNEVO.tweetcomb.tweet.BlockManager
import org.VALNEVO.tweetcomb.tweet.rendering.StatusDeleter
import org.VALNEVO.tweetcomb.user.BlockUsersService

/**
 * Each call builds a new action object around apiClient.getService(...) for the matching service interface.
 * Nothing is cached, so two calls give two separate objects.
 */
class ApiServiceFactory(private val apiClient: TwitterApiClient) : ServiceFactory {

    override fun favoriteActions(): FavoriteActions {
        return FavoriteActions(apiClient.getService(FavoriteService::class.java))
    }

    override fun retweetActions(): RetweetActions {
        return RetweetActions(apiClient.getService(StatusesService::class.java))
    }

    /**
     * BlockManager takes the service first, then the blocked ids, then the following ids.
     */
    override fun blockManager(dataStores: DataStores): BlockManager {
        val blockedIds = dataStores.blockedIds
        val followingIds = dataStores.followingIds
        return BlockManager(apiClient.getService(BlockUsersService::class.java), blockedIds, followingIds)
    }

    override fun statusDeleter(): StatusDeleter {
        return StatusDeleter(apiClient.getService(StatusesService::class.java))
    }

    override fun muteManager(dataStores: DataStores): MuteManager {
        return MuteManager(apiClient.getService(MuteService::class.java), dataStores.mutedIds)
    }

    /**
     * As in blockManager, followingIds goes last; pendingFollowing takes the middle slot, so keep
     * this order in step with the FriendshipActions constructor.
     */
    override fun friendshipActions(dataStores: DataStores): FriendshipActions {
        val followingIds = dataStores.followingIds
        val pendingFollowing = dataStores.pendingFollowing

        return FriendshipActions(apiClient.getService(FriendshipService::class.java), pendingFollowing, followingIds)
    }

    /**
     * StatusesService and MediaService come from the same apiClient; retweetActions and
     * statusDeleter also draw their StatusesService from it.
     */
    override fun statusUpdater(): StatusUpdater {
        return StatusUpdater(apiClient.getService(StatusesService::class.java),
                apiClient.getService(MediaService::class.java))
    }
}
