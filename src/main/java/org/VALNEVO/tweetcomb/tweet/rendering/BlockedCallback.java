/*
 * Notified with a user's id after a block request made from the tweet menu succeeds.
 */
package org.VALNEVO.tweetcomb.tweet.rendering;

public interface BlockedCallback {

  void onBlocked(long userId);

}
