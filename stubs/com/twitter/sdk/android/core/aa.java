// Stand-in for Twitter Kit's TwitterSession (obfuscated name aa): a signed-in user's token a() and id c().
package com.twitter.sdk.android.core;

public class aa {
    private final u authToken;
    private final long id;

    public aa(u authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }

    public u a() {
        return authToken;
    }

    public long c() {
        return id;
    }
}
