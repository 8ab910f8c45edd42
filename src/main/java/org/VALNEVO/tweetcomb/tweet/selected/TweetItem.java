package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.model.StreamItem;
import org.VALNEVO.tweetcomb.model.Tweet2;

public class TweetItem implements StreamItem {
    private Tweet2 tweet;

    public TweetItem(Tweet2 tweet) {
        this.tweet = tweet;
    }

    public Tweet2 getTweet() {
        return tweet;
    }

    @Override
    public long getId() {
        // Throws NullPointerException if the item was built with a null tweet.
        return tweet.getId();
    }
}
