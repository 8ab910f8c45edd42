package org.VALNEVO.tweetcomb.application.factory

import org.VALNEVO.tweetcomb.application.ResultCountProvider
import org.VALNEVO.tweetcomb.application.di.datastores.DataStores
import org.VALNEVO.tweetcomb.application.di.services.StubSearchService
import org.VALNEVO.tweetcomb.application.di.services.StubStatusesService
import org.VALNEVO.tweetcomb.home.HomeTimelineDataSource
import org.VALNEVO.tweetcomb.search.SearchQueryHolder
import org.VALNEVO.tweetcomb.search.paging.TweetSearchDataSource
import org.VALNEVO.tweetcomb.tweet.TweetRepository
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetSources
import org.VALNEVO.tweetcomb.tweet.selected.TweetSectionsProvider
import org.VALNEVO.tweetcomb.tweet2.Tweet2

/**
 * Wires every source to stub services instead of an API client. preferenceProvider is the only
 * dependency this factory shares with ClientServiceFactory.
 */
class DirectServiceFactory(private val preferenceProvider: ResultCountProvider) : ServiceFactory {


    override fun createHomeTimeline(): TweetRepository {
        return TweetRepository(StubStatusesService())
    }

    override fun createTweetRepository(storeServices: DataStores): HomeTimelineDataSource {


        // Passes null where ClientServiceFactory passes its config provider and the home timeline
        // taken from storeServices.
        return HomeTimelineDataSource(
                StubStatusesService(),
                null,
                null,
                preferenceProvider
        )
    }

    override fun createSelectedTweets(tweetCombTweet: Tweet2, selectedTweetsListenerProvider: SelectedTweetSources): TweetSectionsProvider {

        // The last argument is null where ClientServiceFactory passes its CastSessionManager.
        return TweetSectionsProvider(
                tweetCombTweet,
                StubStatusesService(),
                StubSearchService(),
                selectedTweetsListenerProvider,
                null
        )
    }

    override fun createSearchTimeline(searchQueryProvider: SearchQueryHolder): TweetSearchDataSource {
        return TweetSearchDataSource(
                searchQueryProvider,
                StubSearchService(),
                preferenceProvider)
    }
}
