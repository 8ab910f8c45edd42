/*
 * Declares the factories, providers and data stores the app gets its services from, grouped behind
 * one object. initializeForSession rebinds them to a signed-in session, so a property may return a
 * different instance after that call, and a caller that kept a reference still holds the earlier
 * one. actionFactory and timelineFactory are two unrelated ServiceFactory types, which is why the
 * second is fully qualified.
 */
package org.VALNEVO.tweetcomb.application

import com.twitter.sdk.android.core.TwitterSession
import org.VALNEVO.tweetcomb.application.locator.fetcher.FetcherFactory
import org.VALNEVO.tweetcomb.application.api.ServiceFactory
import org.VALNEVO.tweetcomb.application.datastores.DataStores
import org.VALNEVO.tweetcomb.application.lists.ListServiceFactory
import org.VALNEVO.tweetcomb.application.location.LocationProvider
import org.VALNEVO.tweetcomb.application.messages.MessagesProvider
import org.VALNEVO.tweetcomb.application.services.ServiceProvider

interface ServiceLocator {
    val actionFactory: ServiceFactory
    val messagesProvider: MessagesProvider
    val locationProvider: LocationProvider
    val userServiceProvider: ServiceProvider
    val listServiceFactory: ListServiceFactory
    val timelineFactory: org.VALNEVO.tweetcomb.application.factory.ServiceFactory
    val dataStores: DataStores
    val fetcherFactory: FetcherFactory
    fun initializeForSession(session: TwitterSession, activeSessionId: Long)
}
