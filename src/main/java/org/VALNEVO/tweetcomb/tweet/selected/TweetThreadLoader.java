/*
 * Collects the tweets that a given tweet replies to. loadThread starts an empty list; if the tweet
 * is a reply, fetchAncestors requests each parent in turn, appends it, and moves on to that
 * parent's own parent. The callback fires once with the list, either when a tweet is not a reply
 * or when a request fails.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.stream.observable.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import com.twitter.sdk.android.core.services.StatusesService;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.tweet.model.TweetParser;

class TweetThreadLoader {
    private StatusesService statusesService;

    public TweetThreadLoader(StatusesService statusesService) {
        this.statusesService = statusesService;
    }

    public void loadThread(Tweet tweet, ThreadCallback callback) {
        // The list fills nearest parent first: for C replying to B replying to A it ends as [B,
        // A], and the tweet passed in is not included.
        List<Tweet> ancestors = new ArrayList<>();

        if (tweet.getInReplyToStatusId() != 0) {
            fetchAncestors(tweet.getInReplyToStatusId(), callback, statusesService, ancestors);
        } else {
            callback.onTweetsLoaded(ancestors);
        }
    }

    // follows the reply chain upwards, one request per tweet
    private void fetchAncestors(long inReplyToId, final ThreadCallback callback, final StatusesService statusesService, final List<Tweet> ancestors) {
        statusesService.show(inReplyToId, null, null, null).enqueue(new com.twitter.sdk.android.core.Callback<com.twitter.sdk.android.core.models.Tweet>() {
            @Override
            public void success(Result<com.twitter.sdk.android.core.models.Tweet> result) {
                Tweet tweet = TweetParser.parseTweet(result.data);
                ancestors.add(tweet);
                if (tweet.getInReplyToStatusId() != 0) {
                    fetchAncestors(tweet.getInReplyToStatusId(), callback, statusesService, ancestors);

                } else {
                    callback.onTweetsLoaded(ancestors);
                }
            }

            @Override
            public void failure(TwitterException exception) {
                // A failed request ends the walk with what was gathered so far, possibly nothing,
                // rather than reporting an error.
                callback.onTweetsLoaded(ancestors);
            }
        });
    }
}
