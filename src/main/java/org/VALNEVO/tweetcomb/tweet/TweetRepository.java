/*
 * Fetches tweets by id and keeps each parsed result in an in-memory map keyed by id. loadTweet
 * answers a cached id at once on the caller's thread; otherwise it requests the tweet from
 * StatusesService, parses it with TweetParser, stores it and posts it to the main thread. A
 * failure posts the ErrorMapper message to the main thread and caches nothing, so the next call
 * for that id retries.
 */
package org.VALNEVO.tweetcomb.tweet;

import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.services.StatusesService;

import org.VALNEVO.tweetcomb.timeline.ErrorMapper;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.tweet.model.TweetParser;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

public class TweetRepository {
    private StatusesService statusesService;
    private LongSparseArray<Tweet> tweetCache;

    public TweetRepository(StatusesService statusesService) {
        this.tweetCache = new LongSparseArray<>();
        this.statusesService = statusesService;
    }

    public void loadTweet(final long tweetId, final Callback<Tweet> callback) {
        // Entries are never removed, so a tweet fetched once is reused for the repository's
        // lifetime, even if it later changes on the server.
        if(tweetCache.get(tweetId) != null) {
            callback.onValue(tweetCache.get(tweetId));
        } else {
            statusesService.show(tweetId, null, null, null).enqueue(new com.twitter.sdk.android.core.Callback<com.twitter.sdk.android.core.models.Tweet>() {
                @Override
                public void success(Result<com.twitter.sdk.android.core.models.Tweet> result) {
                    final Tweet tweet = TweetParser.parseTweet(result.data);
                    // Cached before posting, so a call made while the post is pending already hits
                    // the cache.
                    tweetCache.put(tweetId, tweet);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onValue(tweet);
                        }
                    });
                }

                @Override
                public void failure(final TwitterException exception) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onMessage(ErrorMapper.toErrorMessage(exception));
                        }
                    });
                }
            });
        }
    }
}
