/*
 * Callback that the stream view invokes when a retry button is clicked.
 */
package org.VALNEVO.tweetcomb.stream;

public interface RetryListener {
    void retry();
}
