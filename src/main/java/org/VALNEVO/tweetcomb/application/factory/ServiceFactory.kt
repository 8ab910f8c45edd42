package org.VALNEVO.tweetcomb.application.factory

import org.VALNEVO.tweetcomb.application.di.datastores.DataStores
import org.VALNEVO.tweetcomb.home.HomeTimelineDataSource
import org.VALNEVO.tweetcomb.search.SearchQueryHolder
import org.VALNEVO.tweetcomb.search.paging.TweetSearchDataSource
import org.VALNEVO.tweetcomb.tweet.TweetRepository
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetSources
import org.VALNEVO.tweetcomb.tweet.selected.TweetSectionsProvider
import org.VALNEVO.tweetcomb.tweet2.Tweet2

/**
 * Builds the timeline, search and selected-tweet sources. DirectServiceFactory backs them with
 * stub services, and ClientServiceFactory backs them with services taken from a TwitterApiClient.
 */
interface ServiceFactory {

    fun createSelectedTweets(tweetCombTweet: Tweet2, selectedTweetsListenerProvider: SelectedTweetSources): TweetSectionsProvider
    fun createSearchTimeline(searchQueryProvider: SearchQueryHolder): TweetSearchDataSource
    fun createTweetRepository(storeServices: DataStores): HomeTimelineDataSource
    fun createHomeTimeline(): TweetRepository


}
