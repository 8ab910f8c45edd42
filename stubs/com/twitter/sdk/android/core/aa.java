// Stand-in for Twitter Kit's TwitterSession (obfuscated name aa): a signed-in user's token a() and id c().
package com.twitter.sdk.android.core;

public class aa {
    private final TwitterAuthToken authToken;
    private final long id;

    public aa(TwitterAuthToken authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }

    public TwitterAuthToken a() {
        return authToken;
    }

    public long c() {
        return id;
    }
}
