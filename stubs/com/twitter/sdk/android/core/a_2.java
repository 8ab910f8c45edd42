// Stand-in for Twitter Kit's TwitterApiClient (obfuscated name a_2): a(Class) serves any service interface for the session.
package com.twitter.sdk.android.core;

import retrofit2.HttpCall;

public class a_2 {
    private final TwitterSession session;

    public a_2(TwitterSession session) {
        this.session = session;
    }

    public <T> T a(Class<T> service) {
        return HttpCall.create(service, session == null ? null : session.getAuthToken().token);
    }
}
