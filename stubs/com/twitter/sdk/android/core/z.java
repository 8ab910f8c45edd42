// Stand-in for Twitter Kit's TwitterRateLimit (obfuscated name z): remaining calls and reset time (epoch seconds).
package com.twitter.sdk.android.core;

public class z {
    private final int remaining;
    private final long reset;

    z(long remaining, long reset) {
        this.remaining = (int) remaining;
        this.reset = reset;
    }

    public int a() {
        return remaining;
    }

    public long b() {
        return reset;
    }
}
