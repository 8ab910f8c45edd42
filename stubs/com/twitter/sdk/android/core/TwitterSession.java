// Stand-in for Twitter Kit's TwitterSession (see aa).
package com.twitter.sdk.android.core;

public class TwitterSession extends aa {
    public TwitterSession(TwitterAuthToken authToken, long userId) {
        super(authToken, userId);
    }

    public long getUserId() {
        return c();
    }
}
