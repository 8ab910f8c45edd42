/*
 * Formats the wait until a rate limit resets as whole seconds.
 */
package org.VALNEVO.tweetcomb.timeline;

import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;

class RateLimitErrorMessage implements MessageProvider {

    private final long remainingMillis;

    public RateLimitErrorMessage(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    @Override
    public String getMessage() {
        // Integer division truncates toward zero: 10999 ms shows 10 seconds, and a reset time
        // already past shows zero or a negative number.
        long seconds = remainingMillis / 1000;
        return "Rate Limit Exhausted\n\nTry again in: " + seconds + " seconds";
    }
}
