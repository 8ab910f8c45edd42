/*
 * Receives the tweets gathered by a thread load, as one list.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import java.util.List;

import org.VALNEVO.tweetcomb.tweet2.Tweet;

interface ThreadCallback {

    void onTweetsLoaded(List<Tweet> tweets);
}
