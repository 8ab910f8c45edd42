// Stand-in for Twitter Kit's TwitterApiClient (obfuscated name q): b() is getStatusesService().
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.StatusesService;

public class q extends TwitterApiClient {
    public q(TwitterSession session) {
        super(session);
    }

    public StatusesService b() {
        return getService(StatusesService.class);
    }
}
