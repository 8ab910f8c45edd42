/*
 * Builds the same four sources as ClientServiceFactory, but with newly constructed stub services
 * whose methods return a SignedOutCall. No stub is shared, because every create call and every
 * service argument gets its own instance. Swapping this factory for ClientServiceFactory behind
 * ServiceFactory changes only the backing services and the nulls passed for configuration, stored
 * timeline and cast session.
 */
package org.VALNEVO.tweetcomb.application.factory

import org.VALNEVO.tweetcomb.application.ResultCountProvider
import org.VALNEVO.tweetcomb.application.datastores.DataStores
import org.VALNEVO.tweetcomb.application.services.StubSearchService
import org.VALNEVO.tweetcomb.application.services.StubStatusesService
import org.VALNEVO.tweetcomb.timeline.HomeTimelineLoader
import org.VALNEVO.tweetcomb.search.SearchQueryHolder
import org.VALNEVO.tweetcomb.search.paging.TweetSearchPager
import org.VALNEVO.tweetcomb.tweet.TweetRepository
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetCallbacks
import org.VALNEVO.tweetcomb.tweet.selected.TweetSectionsProvider
import org.VALNEVO.tweetcomb.tweet2.Tweet

/**
 * Wires every source to stub services instead of an API client. resultCountProvider is the only
 * dependency this factory shares with ClientServiceFactory.
 */
class DirectServiceFactory(private val resultCountProvider: ResultCountProvider) : ServiceFactory {


    override fun createTweetRepository(): TweetRepository {
        return TweetRepository(StubStatusesService())
    }

    /**
     * dataStores is accepted to satisfy ServiceFactory but is not read here.
     */
    override fun createHomeTimelineLoader(dataStores: DataStores): HomeTimelineLoader {


        // Passes null where ClientServiceFactory passes its config provider and the home timeline
        // taken from dataStores.
        return HomeTimelineLoader(
                StubStatusesService(),
                null,
                null,
                resultCountProvider
        )
    }

    override fun createSelectedTweets(tweetCombTweet: Tweet, selectedTweetsListenerProvider: SelectedTweetCallbacks): TweetSectionsProvider {

        // The cast session manager argument is null, so TweetSectionsProvider's parameter for it
        // must be nullable.
        return TweetSectionsProvider(
                tweetCombTweet,
                StubStatusesService(),
                StubSearchService(),
                selectedTweetsListenerProvider,
                null
        )
    }

    override fun createSearchTimeline(searchQueryProvider: SearchQueryHolder): TweetSearchPager {
        return TweetSearchPager(
                searchQueryProvider,
                StubSearchService(),
                resultCountProvider)
    }
}
