/*
 * Contract for building the app's action and manager objects, met by ApiServiceFactory with the
 * live client and by StubServiceFactory with stub services. Methods that take DataStores are the
 * ones whose Api implementation reads id stores from it; the rest need only services.
 */
package org.VALNEVO.tweetcomb.application.api

import org.VALNEVO.tweetcomb.actions.FavoriteActions
import org.VALNEVO.tweetcomb.actions.FriendshipActions
import org.VALNEVO.tweetcomb.actions.RetweetActions
import org.VALNEVO.tweetcomb.actions.StatusUpdater
import org.VALNEVO.tweetcomb.application.datastores.DataStores
import org.VALNEVO.tweetcomb.muting.MuteManager
import org.VALNEVO.tweetcomb.tweet.BlockManager
import org.VALNEVO.tweetcomb.tweet.rendering.StatusDeleter

interface ServiceFactory {
    fun favoriteActions(): FavoriteActions

    fun blockManager(dataStores: DataStores): BlockManager

    fun retweetActions(): RetweetActions

    fun muteManager(dataStores: DataStores): MuteManager

    fun statusDeleter(): StatusDeleter

    fun friendshipActions(dataStores: DataStores): FriendshipActions

    fun statusUpdater(): StatusUpdater

}
