/*
 * Loads a user's timeline from Twitter Kit's StatusesService by user id and pages through it by
 * tweet id. loadFirstPage fetches the newest page and records the first tweet's id as sinceId and
 * the last tweet's id as maxId. loadNextPage moves maxId further back, and loadNewer moves sinceId
 * forward. Both ids are 0 until a non-empty first page arrives, so the other calls rely on a
 * successful loadFirstPage. Tweets are converted with TweetParser before reaching the callback,
 * and failures go to callback.onMessage through ErrorMapper.
 */
package org.VALNEVO.tweetcomb.profile.tabs;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.services.StatusesService;

import java.util.List;

import org.VALNEVO.tweetcomb.application.ResultCountProvider;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;
import org.VALNEVO.tweetcomb.timeline.ErrorMapper;
import org.VALNEVO.tweetcomb.tweet.model.TweetParser;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.tweet2.User;

public class TimelineLoader implements ValueObservable<List<Tweet>> {

    private StatusesService statusesService;
    /**
     * getResultCount is read for every request, so a new page size applies to the next call.
     */
    private ResultCountProvider settings;
    private final User user;

    /**
     * Newest id seen, taken from index 0 of a result list; loadNewer asks for tweets above it.
     */
    private long sinceId;
    /**
     * Oldest id delivered, taken from the last element of a result list; loadNextPage reads it as
     * its upper bound.
     */
    private long maxId;

    public TimelineLoader(
            User user,
            StatusesService statusesService,
            ResultCountProvider settings) {

        this.user = user;
        this.statusesService = statusesService;
        this.settings = settings;
    }

    @Override
    public void loadFirstPage(final Callback<List<Tweet>> callback) {
        int pageSize = settings.getResultCount();
        // Arguments follow userTimeline's order: user id, screen name, count, since id, max id,
        // then trim-user, exclude-replies, contributor-details and include-retweets flags. Replies
        // and retweets are kept, and the first page has no id bounds.
        statusesService.userTimeline(user.getId(), null, pageSize,
                null, null, false, false, true, true)
                .enqueue(new com.twitter.sdk.android.core.Callback<List<com.twitter.sdk.android.core.models.Tweet>>() {
                    @Override
                    public void success(Result<List<com.twitter.sdk.android.core.models.Tweet>> result) {
                        List<Tweet> tweets = TweetParser.parseTweets(result.data);

                        // With no tweets both ids stay as they were, which is 0 before any page
                        // has loaded.
                        if (tweets.size() > 0) {
                            maxId = tweets.get(tweets.size() - 1).getId();
                            sinceId = tweets.get(0).getId();
                        }

                        callback.onValue(tweets);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        callback.onMessage(ErrorMapper.toErrorMessage(exception));
                    }
                });
    }

    @Override
    public void loadNextPage(final Callback<List<Tweet>> callback) {
        int pageSize = settings.getResultCount();
        // One extra, since the first result repeats the tweet at maxId and is dropped
        statusesService.userTimeline(user.getId(), null, pageSize + 1,
                null, maxId, false, false,true, true)
                .enqueue(new com.twitter.sdk.android.core.Callback<List<com.twitter.sdk.android.core.models.Tweet>>() {
                    @Override
                    public void success(Result<List<com.twitter.sdk.android.core.models.Tweet>> result) {
                        List<Tweet> tweets = TweetParser.parseTweets(result.data);
                        // Checking for emptiness keeps remove(0) from throwing. Example: a page
                        // size of 25 requests 26, and if 26 come back starting at maxId, 25 are
                        // delivered and maxId becomes the last one's id.
                        if (!tweets.isEmpty()) {
                            tweets.remove(0);
                        }
                        // An empty remainder keeps maxId, so the next load-more repeats the same
                        // request.
                        maxId = tweets.size() > 0 ?
                                tweets.get(tweets.size()-1).getId() : maxId;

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
        int pageSize = settings.getResultCount();
        // sinceId fills the since-id position, so only tweets newer than the newest one already
        // shown are requested.
        statusesService.userTimeline(user.getId(), null, pageSize,
                sinceId, null, false, false, true, true)
                .enqueue(new com.twitter.sdk.android.core.Callback<List<com.twitter.sdk.android.core.models.Tweet>>() {
                    @Override
                    public void success(Result<List<com.twitter.sdk.android.core.models.Tweet>> result) {
                        List<Tweet> tweets = TweetParser.parseTweets(result.data);
                        // The first returned tweet sets the new bound; with no tweets the bound
                        // stays, so the next refresh asks from the same point.
                        sinceId = tweets.size() > 0 ?
                                tweets.get(0).getId() : sinceId;
                        callback.onValue(tweets);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        callback.onMessage(ErrorMapper.toErrorMessage(exception));
                    }
                });
    }

    /**
     * Does nothing; both ids keep their values.
     */
    @Override
    public void clear() {
        // Ignored
    }
}
