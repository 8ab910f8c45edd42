/*
 * Loads the home timeline in pages from the Twitter REST API, stores each page in a Cache of Tweet
 * and passes it to a Callback, and can also push live statuses from a twitter4j user stream. Two
 * cursors are shared across calls: oldestId marks the bottom of what has been loaded and newestId
 * the top. loadFirstPage sets both cursors, from the network or from the cache, and until then
 * loadNextPage and loadNewer send no bound. Network failures go through ErrorMapper to
 * callback.onMessage.
 */
package org.VALNEVO.tweetcomb.timeline;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.services.StatusesService;

import java.util.Collections;
import java.util.List;

import org.VALNEVO.tweetcomb.application.ResultCountProvider;
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.StreamingObservable;
import org.VALNEVO.tweetcomb.tweet.StatusMapper;
import org.VALNEVO.tweetcomb.tweet.model.TweetParser;

import twitter4j.Status;
import twitter4j.TwitterStream;
import twitter4j.TwitterStreamFactory;
import twitter4j.UserStreamAdapter;
import twitter4j.auth.AccessToken;
import twitter4j.conf.Configuration;

public class HomeTimelineLoader implements StreamingObservable<List<Tweet>> {

    /**
     * Id of the oldest tweet loaded so far, sent as max_id by loadNextPage; it stays null until a
     * non-empty page arrives.
     */
    private Long oldestId;
    /**
     * Id of the newest tweet seen, sent as since_id by loadNewer and moved forward by streamed
     * statuses.
     */
    private Long newestId;
    private StatusesService statusesService;
    private final TwitterConfigProvider application;
    private Cache<Tweet> store;
    private final ResultCountProvider pageSizeProvider;

    public HomeTimelineLoader(StatusesService statusesService, TwitterConfigProvider application,
     Cache<Tweet> store, ResultCountProvider pageSizeProvider) {
        this.statusesService = statusesService;
        this.application = application;
        this.store = store;
        this.pageSizeProvider = pageSizeProvider;
    }

    @Override
    public void loadFirstPage(final Callback<List<Tweet>> callback) {
        final int pageSize = pageSizeProvider.getResultCount();
        // With an empty cache the first page is fetched; otherwise the cached tweets are shown and
        // no request is made.
        if(store.count() == 0) {
            statusesService.homeTimeline(pageSize, null, null, false, false, true, true)
                    .enqueue(new com.twitter.sdk.android.core.Callback<List<com.twitter.sdk.android.core.models.Tweet>>() {
                @Override
                public void success(Result<List<com.twitter.sdk.android.core.models.Tweet>> result) {
                    List<Tweet> tweets = TweetParser.parseTweets(result.data);
                    // The page is cached before the callback runs, so a later loadFirstPage takes
                    // the cache branch.
                    store.saveAll(tweets);

                    if (!tweets.isEmpty()) {
                        // The API returns tweets newest first, so the last item is the oldest and
                        // the first is the newest.
                        oldestId = tweets.get(tweets.size() - 1).getId();
                        newestId = tweets.get(0).getId();
                    }

                    callback.onValue(tweets);
                }

                @Override
                public void failure(TwitterException exception) {
                    callback.onMessage(ErrorMapper.toErrorMessage(exception));
                }
            });
        } else {
            List<Tweet> tweets = store.getAll();
            // Sorting newest first by creation time lets the cursors be read from the ends of the
            // list, as in the network branch.
            Collections.sort(tweets, new TweetCreatedAtComparator());
            oldestId = tweets.isEmpty() ? oldestId : tweets.get(tweets.size() - 1).getId();
            newestId = tweets.isEmpty() ? newestId : tweets.get(0).getId();
            callback.onValue(tweets);
        }
    }

    @Override
    public void loadNextPage(final Callback<List<Tweet>> callback) {

        final int pageSize = pageSizeProvider.getResultCount();
        // One extra tweet is requested because max_id is inclusive and the first result repeats
        // the current oldest tweet. Example: a page size of 20 asks for 21 tweets, drops the
        // first, and leaves up to 20 new ones.
        statusesService.homeTimeline(pageSize + 1, null, oldestId, false, false, true, true)
                .enqueue(new com.twitter.sdk.android.core.Callback<List<com.twitter.sdk.android.core.models.Tweet>>() {
            @Override
            public void success(Result<List<com.twitter.sdk.android.core.models.Tweet>> result) {
                List<Tweet> tweets = TweetParser.parseTweets(result.data);

                // Max ID includes the tweet itself, remove it from the list. Without oldestId no
                // max_id was sent, so nothing repeats.
                if (oldestId != null && !tweets.isEmpty()) {
                    tweets.remove(0);
                }
                store.saveAll(tweets);
                // An empty page leaves oldestId unchanged, so the next call sends the same request
                // again.
                oldestId = tweets.isEmpty() ? oldestId : Long.valueOf(tweets.get(tweets.size() - 1).getId());
                callback.onValue(tweets);
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void loadNewer(final Callback<List<Tweet>> callback) {
        final int pageSize = pageSizeProvider.getResultCount();
        // since_id is exclusive, so no duplicate has to be dropped here; with a null newestId the
        // latest page is fetched.
        statusesService.homeTimeline(pageSize, newestId, null, false, false, true, true)
                .enqueue(new com.twitter.sdk.android.core.Callback<List<com.twitter.sdk.android.core.models.Tweet>>() {
            @Override
            public void success(Result<List<com.twitter.sdk.android.core.models.Tweet>> result) {
                List<Tweet> tweets = TweetParser.parseTweets(result.data);
                store.saveAll(tweets);
                newestId = tweets.isEmpty() ? newestId : Long.valueOf(tweets.get(0).getId());
                callback.onValue(tweets);
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void clear() {
        // Only the cache is emptied; both cursors keep their values.
        this.store.clear();
    }

    /**
     * Live twitter4j stream, non-null only between startStreaming and stopStreaming.
     */
    private TwitterStream userStream;

    @Override
    public void stopStreaming() {
        if (userStream != null) {
            userStream.clearListeners();
            userStream.shutdown();
            // Null marks the stream as stopped, so a second stopStreaming does nothing.
            userStream = null;
        }
    }

    @Override
    public void startStreaming(Callback<List<Tweet>> callback) {
        // Twitter4j Setup
        Configuration configuration = application.getTwitterConfiguration();

        // Create the user stream
        userStream = new TwitterStreamFactory(configuration).getInstance(new AccessToken(
                configuration.getOAuthAccessToken(), configuration.getOAuthAccessTokenSecret()));

        // Streamed statuses go to the callback as one-item lists.
        userStream.addListener(new StreamStatusListener(callback));
        // user() starts consuming the user stream, after which each status reaches
        // StreamStatusListener.onStatus.
        userStream.user();
    }

    private class StreamStatusListener extends UserStreamAdapter {

        private final Callback<List<Tweet>> callback;

        public StreamStatusListener(Callback<List<Tweet>> callback) {
            this.callback = callback;
        }

        @Override
        public void onStatus(Status status) {
            Tweet tweet = StatusMapper.toTweet(status);
            // Each streamed status is cached and becomes the new top cursor, so a later loadNewer
            // starts after it.
            store.save(tweet);
            newestId = tweet.getId();
            // Collections.singletonList is immutable, so the callback cannot add to or remove from
            // this list.
            callback.onValue(Collections.singletonList(tweet));
        }
    }
}
