package org.VALNEVO.tweetcomb.tweet.selected;

import java.util.List;

import org.VALNEVO.tweetcomb.model.Tweet2;

public class TweetList {

    private final List<Tweet2> tweets;

    /**
     * Keeps the given list rather than a copy, so changes made through either are shared.
     */
    public TweetList(List<Tweet2> tweets) {
        this.tweets = tweets;
    }

    public List<Tweet2> getTweets() {
        return tweets;
    }
}
