/*
 * Declares the four sources the app builds: tweet repository, home timeline, selected-tweet
 * sections and tweet search. ClientServiceFactory implements it over a TwitterApiClient and
 * DirectServiceFactory over stub services.
 */
package org.VALNEVO.tweetcomb.application.factory

import org.VALNEVO.tweetcomb.application.datastores.DataStores
import org.VALNEVO.tweetcomb.timeline.HomeTimelineLoader
import org.VALNEVO.tweetcomb.search.SearchQueryHolder
import org.VALNEVO.tweetcomb.search.paging.TweetSearchPager
import org.VALNEVO.tweetcomb.tweet.TweetRepository
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetCallbacks
import org.VALNEVO.tweetcomb.tweet.selected.TweetSectionsProvider
import org.VALNEVO.tweetcomb.tweet2.Tweet

interface ServiceFactory {

    /**
     * Both the tweet and its callbacks are supplied per call rather than held by the factory.
     */
    fun createSelectedTweets(tweetCombTweet: Tweet, selectedTweetsListenerProvider: SelectedTweetCallbacks): TweetSectionsProvider
    fun createSearchTimeline(searchQueryProvider: SearchQueryHolder): TweetSearchPager
    fun createHomeTimelineLoader(dataStores: DataStores): HomeTimelineLoader
    fun createTweetRepository(): TweetRepository


}
