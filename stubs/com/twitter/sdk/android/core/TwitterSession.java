// Stand-in for Twitter Kit's TwitterSession: a signed-in user's token and id.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final TwitterAuthToken authToken;
    private final long id;

    public TwitterSession(TwitterAuthToken authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    public long getUserId() {
        return id;
    }
}
