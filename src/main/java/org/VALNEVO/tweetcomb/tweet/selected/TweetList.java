/*
 * Holds a list of tweets and hands back the very list it was given, not a copy.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import java.util.List;

import org.VALNEVO.tweetcomb.tweet2.Tweet;

public class TweetList {

    private final List<Tweet> tweets;

    public TweetList(List<Tweet> tweets) {
        this.tweets = tweets;
    }

    public List<Tweet> getTweets() {
        return tweets;
    }
}
