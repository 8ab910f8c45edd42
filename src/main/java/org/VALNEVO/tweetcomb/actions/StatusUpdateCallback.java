/*
 * Receives the outcome of a status update; StatusUpdater calls it on the main thread.
 */
package org.VALNEVO.tweetcomb.actions;

import org.VALNEVO.tweetcomb.tweet2.Tweet;

public interface StatusUpdateCallback
{
    void onSuccess(Tweet tweet);
    void onFailure();
}
