/*
 * Wraps a tweet so it can stand as a stream item, taking its stream id from the tweet's own id.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

public class TweetItem implements StreamItem {
    private Tweet tweet;

    public TweetItem(Tweet tweet) {
        this.tweet = tweet;
    }

    public Tweet getTweet() {
        return tweet;
    }

    @Override
    public long getId() {
        return tweet.getId();
    }
}
