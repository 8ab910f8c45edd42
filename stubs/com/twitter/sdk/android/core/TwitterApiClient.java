// Stand-in for Twitter Kit's TwitterApiClient: the real-name face of a_2.
package com.twitter.sdk.android.core;

public class TwitterApiClient extends a_2 {
    public TwitterApiClient(TwitterSession session) {
        super(session);
    }

    public <T> T getService(Class<T> service) {
        return a(service);
    }
}
