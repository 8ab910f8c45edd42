/*
 * Implements ServiceFactory with no network client: each object is built around a stub service,
 * either a SignedOutCall stub from this package or StubFavoriteService and StubStatusesService
 * from the services package. It has the same methods as ApiServiceFactory and needs no constructor
 * arguments, so it fits anywhere a ServiceFactory is expected.
 */
package org.VALNEVO.tweetcomb.application.api

import org.VALNEVO.tweetcomb.actions.FavoriteActions
import org.VALNEVO.tweetcomb.actions.FriendshipActions
import org.VALNEVO.tweetcomb.actions.RetweetActions
import org.VALNEVO.tweetcomb.actions.StatusUpdater
import org.VALNEVO.tweetcomb.application.datastores.DataStores
import org.VALNEVO.tweetcomb.application.services.StubFavoriteService
import org.VALNEVO.tweetcomb.application.services.StubStatusesService
import org.VALNEVO.tweetcomb.cache.NoOpIdCache
import org.VALNEVO.tweetcomb.muting.MuteManager
import org.VALNEVO.tweetcomb.tweet.BlockManager
import org.VALNEVO.tweetcomb.tweet.rendering.StatusDeleter

class StubServiceFactory : ServiceFactory {
    

    /**
     * Each call makes a new StubFavoriteService, so no two returned objects share a service.
     */
    override fun favoriteActions(): FavoriteActions {
        return FavoriteActions(StubFavoriteService())
    }

    override fun retweetActions(): RetweetActions {
        return RetweetActions(StubStatusesService())
    }

    /**
     * DataStores is ignored here and below. Each call gets new NoOpIdCache instances, so
     * state does not carry between calls or into the caller's stores.
     */
    override fun blockManager(dataStores: DataStores): BlockManager {
        return BlockManager(StubBlockUsersService(), NoOpIdCache(), NoOpIdCache())
    }

    override fun statusDeleter(): StatusDeleter {
        return StatusDeleter(StubStatusesService())
    }

    override fun muteManager(dataStores: DataStores): MuteManager {
        return MuteManager(StubMuteService(), NoOpIdCache())
    }

    override fun friendshipActions(dataStores: DataStores): FriendshipActions {
        return FriendshipActions(StubFriendshipService(), NoOpIdCache(), NoOpIdCache())
    }

    /**
     * StatusUpdater gets its own StubStatusesService, separate from the ones made in
     * retweetActions and statusDeleter, plus a StubMediaService from this package.
     */
    override fun statusUpdater(): StatusUpdater {
        return StatusUpdater(StubStatusesService(), StubMediaService())
    }
}
