// Stand-in for Twitter Kit's TwitterCore: the real-name face of x, sharing its session store.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public SessionManager getSessionManager() {
        return x.a().f();
    }
}
