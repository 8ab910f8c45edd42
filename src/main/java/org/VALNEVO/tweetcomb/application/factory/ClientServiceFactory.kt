/*
 * Builds the tweet repository, home timeline, selected-tweet sections and tweet search sources
 * over live services obtained from one TwitterApiClient. Each create method asks apiClient for its
 * service at call time and returns a new source, so nothing is cached in this factory's fields.
 * Only the four constructor values are shared across calls.
 */
package org.VALNEVO.tweetcomb.application.factory

import com.twitter.sdk.android.core.TwitterApiClient
import com.twitter.sdk.android.core.services.SearchService
import com.twitter.sdk.android.core.services.StatusesService
import org.VALNEVO.tweetcomb.application.ResultCountProvider
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider
import org.VALNEVO.tweetcomb.application.datastores.DataStores
import org.VALNEVO.tweetcomb.cast.CastSessionManager
import org.VALNEVO.tweetcomb.timeline.HomeTimelineLoader
import org.VALNEVO.tweetcomb.search.SearchQueryHolder
import org.VALNEVO.tweetcomb.search.paging.TweetSearchPager
import org.VALNEVO.tweetcomb.tweet.TweetRepository
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetCallbacks
import org.VALNEVO.tweetcomb.tweet.selected.TweetSectionsProvider
import org.VALNEVO.tweetcomb.tweet2.Tweet

/**
 * Backs each source with a Retrofit service that apiClient looks up by interface class.
 * castSessionManager goes only to TweetSectionsProvider, and resultCountProvider goes to the home
 * and search sources.
 */
class ClientServiceFactory(private val twitterConfigurationProvider: TwitterConfigProvider,
                           private val apiClient: TwitterApiClient,
                           private val castSessionManager: CastSessionManager,
                           private val resultCountProvider: ResultCountProvider) : ServiceFactory {

    /**
     * The repository needs only the statuses service. No config, store or result-count provider is
     * passed.
     */
    override fun createTweetRepository(): TweetRepository {
        return TweetRepository(apiClient.getService(StatusesService::class.java))
    }

    override fun createHomeTimelineLoader(dataStores: DataStores): HomeTimelineLoader {

        // The stored home timeline comes from dataStores, so HomeTimelineLoader gets it
        // together with the live statuses service.
        val homeTimeline = dataStores.homeTimeline

        // The arguments go in this order: service, config provider, stored timeline, result-count
        // provider. DirectServiceFactory passes null in the middle two slots, so
        // HomeTimelineLoader must accept both as nullable.
        return HomeTimelineLoader(apiClient.getService(StatusesService::class.java),
                twitterConfigurationProvider,
                homeTimeline,
                resultCountProvider)
    }

    override fun createSelectedTweets(tweetCombTweet: Tweet, selectedTweetsListenerProvider: SelectedTweetCallbacks): TweetSectionsProvider {

        // A selected tweet needs two services, statuses and search, each fetched separately from
        // apiClient. castSessionManager is passed last and is non-null here.
        return TweetSectionsProvider(
                tweetCombTweet,
                apiClient.getService(StatusesService::class.java),
                apiClient.getService(SearchService::class.java),
                selectedTweetsListenerProvider,
                castSessionManager)
    }

    override fun createSearchTimeline(searchQueryProvider: SearchQueryHolder): TweetSearchPager{
        // Search paging needs only the search service and result counts. The config provider is
        // not passed.
        return TweetSearchPager(
                searchQueryProvider,
                apiClient.getService(SearchService::class.java),
                resultCountProvider)
    }




}
