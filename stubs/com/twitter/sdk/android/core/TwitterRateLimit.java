// Stand-in for Twitter Kit's TwitterRateLimit: remaining calls and reset time (epoch seconds).
package com.twitter.sdk.android.core;

public class TwitterRateLimit {
    private final int remaining;
    private final long reset;

    TwitterRateLimit(long remaining, long reset) {
        this.remaining = (int) remaining;
        this.reset = reset;
    }

    public int getRemaining() {
        return remaining;
    }

    public long getReset() {
        return reset;
    }
}
