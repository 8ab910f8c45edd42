/*
 * Finds the direct replies to a tweet and hands them to a callback once. It first looks in the
 * replies this instance has already fetched, and it goes to the network only if none match. The
 * network path is a chain of two calls. First it reads the author's user timeline: up to 200
 * statuses newer than the tweet. Then it runs a search on the author's screen name: up to 100
 * results newer than the tweet. Both are filtered by in-reply-to id and added to one shared list.
 * The callback fires once with whatever was found, even when both requests fail.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.stream.observable.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Search;
import com.twitter.sdk.android.core.services.SearchService;
import com.twitter.sdk.android.core.services.StatusesService;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.tweet.model.TweetParser;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

public class ReplyFinder {
    /**
     * Replies kept from earlier timeline requests. One finder can serve many tweets, so later
     * lookups for an already-fetched parent can be answered without a request.
     */
    private List<Tweet> timelineReplies = new ArrayList<>();
    /**
     * Replies kept from earlier search requests. They never include a reply that the same fetch
     * already took from the timeline.
     */
    private List<Tweet> searchReplies = new ArrayList<>();

    void fetchReplies(final Tweet tweet, StatusesService statusesService, SearchService searchService, ReplyThreadLoader.TweetListCallback callback) {

        final List<Tweet> replies = new ArrayList<>();

        // The caches are tried first. If a tweet already has cached replies, no request is made,
        // so replies that arrive later are not picked up by this finder.
        collectCachedReplies(tweet, replies);

        // An empty result here means either "never fetched" or "fetched and found nothing". In
        // both cases the two requests are sent again.
        if (replies.isEmpty()) {
            fetchUserTimelineReplies(tweet, statusesService, searchService, callback, replies);
        } else {
            callback.onLoaded(replies);
        }
    }

    // Looks for replies among the tweets already fetched by earlier requests.
    private void collectCachedReplies(Tweet tweet, List<Tweet> replies) {
        // Search replies are scanned before timeline replies, so they come first in the result. A
        // reply is in only one cache, so it is never added twice.
        for (Tweet reply : searchReplies) {
            if (reply.getInReplyToStatusId() == tweet.getId()) {
                replies.add(reply);
            }
        }

        for (Tweet reply : timelineReplies) {
            if (reply.getInReplyToStatusId() == tweet.getId()) {
                replies.add(reply);
            }
        }
    }

    private void fetchUserTimelineReplies(final Tweet tweet, StatusesService statusesService, final SearchService searchService, final ReplyThreadLoader.TweetListCallback callback, final List<Tweet> replies) {

        statusesService.userTimeline(tweet.getUser().getId(), null, 200, tweet.getId(), null,
                false, false, false, true)
                .enqueue(new com.twitter.sdk.android.core.Callback<List<com.twitter.sdk.android.core.models.Tweet>>() {
                    @Override
                    public void success(Result<List<com.twitter.sdk.android.core.models.Tweet>> result) {
                        List<com.twitter.sdk.android.core.models.Tweet> statuses = result.data;

                        List<Tweet> tweets = new ArrayList<>();

                        for (com.twitter.sdk.android.core.models.Tweet status : statuses) {
                            // The timeline can hold the author's other tweets, so only statuses
                            // that answer this exact tweet are kept.
                            if (status.inReplyToStatusId == tweet.getId()) {
                                tweets.add(TweetParser.parseTweet(status));
                            }
                        }

                        timelineReplies.addAll(tweets);
                        replies.addAll(tweets);
                        // The search starts only after the timeline call ends. This way the
                        // replies list already holds the timeline results when the search checks
                        // for duplicates.
                        fetchSearchReplies(tweet, searchService, callback, replies);
                    }

                    @Override
                    public void failure(TwitterException e) {
                        // A timeline failure is not reported. The search still runs, so the
                        // callback is always reached.
                        fetchSearchReplies(tweet, searchService, callback, replies);
                    }
                });
    }

    private void fetchSearchReplies(final Tweet tweet, final SearchService searchService, final ReplyThreadLoader.TweetListCallback callback, final List<Tweet> replies) {

        searchService.tweets(
                tweet.getUser().getScreenName(), null, null,
                null, null, 100, null,
                tweet.getId(),
                null, true).enqueue(new com.twitter.sdk.android.core.Callback<Search>() {
            @Override
            public void success(Result<Search> result) {
                List<com.twitter.sdk.android.core.models.Tweet> statuses = result.data.tweets;

                List<Tweet> tweets = new ArrayList<>();

                for (com.twitter.sdk.android.core.models.Tweet status : statuses) {
                    // A reply the author's timeline gave already, such as the author's own, is
                    // not taken twice.
                    if (status.inReplyToStatusId == tweet.getId() && !containsId(replies, status.getId())) {
                        tweets.add(TweetParser.parseTweet(status));
                    }
                }

                // Only the replies new to this fetch are cached, which keeps the two caches free
                // of overlap.
                searchReplies.addAll(tweets);

                replies.addAll(tweets);
                callback.onLoaded(replies);
            }

            @Override
            public void failure(TwitterException e) {
                // A search failure still returns whatever the timeline gave, which may be an empty
                // list.
                callback.onLoaded(replies);
            }
        });
    }

    /**
     * Uses a linear scan by id. The lists are at most a few hundred items, from the 200 and 100
     * request limits.
     */
    private static boolean containsId(List<Tweet> tweets, long id) {
        for (Tweet tweet : tweets) {
            if (tweet.getId() == id) {
                return true;
            }
        }
        return false;
    }
}
