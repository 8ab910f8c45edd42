/*
 * Holds the app's services, starting each one on a stub, placeholder or direct implementation and
 * swapping all eight for API-backed ones when a session arrives. Both entry points, the
 * SessionListener callback and initializeForSession, lead to the same rebuild. The rebuild creates
 * one TwitterApiClient from the session and shares it across seven of the new objects, while the
 * data stores are keyed only by the session id. The properties are plain vars, so readers see the
 * new objects only on their next read.
 */
package org.VALNEVO.tweetcomb.application

import com.twitter.sdk.android.core.TwitterApiClient
import com.twitter.sdk.android.core.TwitterSession
import org.VALNEVO.tweetcomb.accounts.AccountRepository
import org.VALNEVO.tweetcomb.accounts.SessionListener
import org.VALNEVO.tweetcomb.application.locator.fetcher.ApiFetcherFactory
import org.VALNEVO.tweetcomb.application.locator.fetcher.FetcherFactory
import org.VALNEVO.tweetcomb.application.locator.fetcher.StubFetcherFactory
import org.VALNEVO.tweetcomb.application.api.ApiServiceFactory
import org.VALNEVO.tweetcomb.application.api.ServiceFactory
import org.VALNEVO.tweetcomb.application.api.StubServiceFactory
import org.VALNEVO.tweetcomb.application.datastores.DataStores
import org.VALNEVO.tweetcomb.application.datastores.PlaceholderDataStores
import org.VALNEVO.tweetcomb.application.datastores.UserDataStores
import org.VALNEVO.tweetcomb.application.factory.ClientServiceFactory
import org.VALNEVO.tweetcomb.application.factory.DirectServiceFactory
import org.VALNEVO.tweetcomb.application.lists.ApiListServiceFactory
import org.VALNEVO.tweetcomb.application.lists.ListServiceFactory
import org.VALNEVO.tweetcomb.application.lists.StubListServiceFactory
import org.VALNEVO.tweetcomb.application.location.ApiLocationProvider
import org.VALNEVO.tweetcomb.application.location.LocationProvider
import org.VALNEVO.tweetcomb.application.location.StubLocationProvider
import org.VALNEVO.tweetcomb.application.messages.ApiMessagesProvider
import org.VALNEVO.tweetcomb.application.messages.MessagesProvider
import org.VALNEVO.tweetcomb.application.messages.StubMessagesProvider
import org.VALNEVO.tweetcomb.application.services.ClientServiceProvider
import org.VALNEVO.tweetcomb.application.services.DirectServiceProvider
import org.VALNEVO.tweetcomb.application.services.ServiceProvider
import org.VALNEVO.tweetcomb.cast.CastSessionManager

/**
 * The four constructor dependencies are kept for the life of the locator and passed into both the
 * initial and the session-bound implementations; accountRepository and
 * twitterConfigurationProvider are used only once a session is set.
 */
class ServiceLocatorImpl(
    private val accountRepository: AccountRepository,
    private val twitterConfigurationProvider: TwitterConfigProvider,
    private val castSessionManager: CastSessionManager,
    private val resultCountProvider: ResultCountProvider)
: SessionListener, ServiceLocator {

    // Used until a session is set, then replaced in initializeForSession
    override var userServiceProvider: ServiceProvider = DirectServiceProvider(resultCountProvider)
    override var listServiceFactory: ListServiceFactory = StubListServiceFactory(resultCountProvider)
    override var actionFactory: ServiceFactory = StubServiceFactory()
    override var timelineFactory: org.VALNEVO.tweetcomb.application.factory.ServiceFactory = DirectServiceFactory(resultCountProvider)
    /**
     * Reassigned to UserDataStores for the session id; a CurrentUserLoader built earlier keeps
     * whatever stores were passed to createFetcher.
     */
    override var dataStores: DataStores = PlaceholderDataStores()
    override var locationProvider: LocationProvider = StubLocationProvider()
    override var fetcherFactory: FetcherFactory = StubFetcherFactory()
    override var messagesProvider: MessagesProvider = StubMessagesProvider()

    /**
     * Lets the locator be registered as a session listener, so each session change rebuilds every
     * service against the new session.
     */
    override fun onSessionChanged(activeSession: TwitterSession, activeSessionId: Long) {
        initializeForSession(activeSession, activeSessionId)
    }

    override fun initializeForSession(twitterSession: TwitterSession, activeSessionId: Long) {
        // Calling again, for example on an account switch, builds a new client and new instances;
        // nothing from the previous session is reused.
        val client = TwitterApiClient(twitterSession)
        userServiceProvider = ClientServiceProvider(client, resultCountProvider)
        listServiceFactory  = ApiListServiceFactory(client, resultCountProvider)
        actionFactory       = ApiServiceFactory(client)
        fetcherFactory      = ApiFetcherFactory(client)
        timelineFactory     = ClientServiceFactory(twitterConfigurationProvider, client, castSessionManager, resultCountProvider)
        locationProvider    = ApiLocationProvider(client)
        messagesProvider    = ApiMessagesProvider(client, accountRepository)
        dataStores          = UserDataStores(activeSessionId)
    }
}
