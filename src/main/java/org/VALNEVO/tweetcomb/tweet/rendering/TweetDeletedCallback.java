/*
 * Notified by StatusDeleter, on the main thread, with the id of a tweet that was deleted.
 */
package org.VALNEVO.tweetcomb.tweet.rendering;

public interface TweetDeletedCallback {

  void onDeleted(long tweetId);

}
