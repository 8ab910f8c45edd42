// Stand-in for Twitter Kit's TwitterApiClient: getService(Class) serves any service interface for the session.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.StatusesService;

import retrofit2.HttpCall;

public class TwitterApiClient {
    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    public StatusesService getStatusesService() {
        return getService(StatusesService.class);
    }

    public <T> T getService(Class<T> service) {
        return HttpCall.create(service, session == null ? null : session.getAuthToken().token);
    }
}
