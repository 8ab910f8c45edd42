/*
 * Receives the finished reply chains from ReplyThreadLoader.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import java.util.List;

interface ThreadsCallback {
        void onThreadsLoaded(List<TweetList> chains);
    }
