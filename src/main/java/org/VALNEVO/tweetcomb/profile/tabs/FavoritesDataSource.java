/*
 * Loads a user's favourite tweets through FavoriteService, in pages sized by ResultCountProvider,
 * and parses each response with TweetParser before passing it on. Two ids carry state between
 * calls: maxId holds the oldest tweet shown and drives loadNextPage, and sinceId holds the newest
 * and drives loadNewer. Both are set only by a non-empty loadFirstPage, so the other two methods
 * depend on it having succeeded first. Errors reach the listener as messages built by ErrorMapper.
 */
package org.VALNEVO.tweetcomb.profile.tabs;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.FavoriteService;

import java.util.List;

import org.VALNEVO.tweetcomb.timeline.ErrorMapper;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;
import org.VALNEVO.tweetcomb.tweet.model.TweetParser;

/**
 * Pages a user's favourites by tweet id. loadFirstPage loads the newest page, loadNextPage loads
 * older tweets up to maxId, and loadNewer loads tweets newer than sinceId.
 */
public class FavoritesDataSource implements ValueObservable<List<org.VALNEVO.tweetcomb.tweet2.Tweet>> {

    private org.VALNEVO.tweetcomb.tweet2.User user;
    private FavoriteService favoriteService;
    /**
     * Both ids keep the long default of 0 until a non-empty first page arrives.
     */
    private long maxId;
    private long sinceId;
    private org.VALNEVO.tweetcomb.application.ResultCountProvider pageSizeProvider;

    public FavoritesDataSource(org.VALNEVO.tweetcomb.tweet2.User user, FavoriteService favoriteService,
                               org.VALNEVO.tweetcomb.application.ResultCountProvider pageSizeProvider) {
        this.user = user;
        this.favoriteService = favoriteService;
        this.pageSizeProvider = pageSizeProvider;
    }

    @Override
    public void loadFirstPage(final Callback<List<org.VALNEVO.tweetcomb.tweet2.Tweet>> listener) {
        int count = pageSizeProvider.getResultCount();
        // With no sinceId and no maxId, this returns the newest favourites, up to count of them.
        favoriteService.list(user.getId(), null, count, null, null, true).enqueue(new com.twitter.sdk.android.core.Callback<List<Tweet>>() {
            @Override
            public void success(Result<List<Tweet>> result) {
                List<org.VALNEVO.tweetcomb.tweet2.Tweet> tweets = TweetParser.parseTweets(result.data);

                // The list comes newest first, so the last element sets maxId and the first sets
                // sinceId. For example, ids 900 down to 801 set maxId to 801 and sinceId to 900.
                // An empty result leaves both ids unchanged.
                if (tweets.size() > 0) {
                    maxId = tweets.get(tweets.size() - 1).getId();
                    sinceId = tweets.get(0).getId();
                }
                listener.onValue(tweets);
            }

            @Override
            public void failure(TwitterException exception) {
                listener.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void loadNextPage(final Callback<List<org.VALNEVO.tweetcomb.tweet2.Tweet>> listener) {
        int count = pageSizeProvider.getResultCount();
        // one extra tweet is requested because the page starts with the last tweet already shown
        favoriteService.list(user.getId(), null, count + 1, null, String.valueOf(maxId), true).enqueue(new com.twitter.sdk.android.core.Callback<List<Tweet>>() {
            @Override
            public void success(Result<List<Tweet>> result) {
                List<org.VALNEVO.tweetcomb.tweet2.Tweet> tweets = TweetParser.parseTweets(result.data);
                // maxId is inclusive, so the first tweet returned is the one already shown, and it
                // is dropped here. With count 20, 21 tweets are asked for and up to 20 new ones
                // remain. The isEmpty check stops remove(0) from failing on an empty reply.
                if (!tweets.isEmpty()) {
                    tweets.remove(0);
                }
                // If nothing new came back, maxId keeps its old value, so the next call asks for
                // the same range again.
                maxId = tweets.size() > 0 ? tweets.get(tweets.size() - 1).getId() : maxId;
                listener.onValue(tweets);
            }

            @Override
            public void failure(TwitterException exception) {
                listener.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void loadNewer(final Callback<List<org.VALNEVO.tweetcomb.tweet2.Tweet>> listener) {
        int count = pageSizeProvider.getResultCount();
        // sinceId returns only tweets newer than that id, so there is no overlap to drop, unlike
        // loadNextPage.
        favoriteService.list(user.getId(), null, count, String.valueOf(sinceId), null, true)
                .enqueue(new com.twitter.sdk.android.core.Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        List<org.VALNEVO.tweetcomb.tweet2.Tweet> tweets = TweetParser.parseTweets(result.data);
                        // The first tweet is the newest, so its id becomes the new sinceId. An
                        // empty reply keeps the old sinceId.
                        sinceId = tweets.size() > 0 ? tweets.get(0).getId() : sinceId;
                        listener.onValue(tweets);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        listener.onMessage(ErrorMapper.toErrorMessage(exception));
                    }
                });
    }

    @Override
    public void clear() {
        //no-op
    }
}
