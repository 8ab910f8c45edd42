// Stand-in for Twitter Kit's TwitterCore: holds the one SessionManager, made by Twitter.initialize(config).
package com.twitter.sdk.android.core;

import android.content.Context;

/**
 * Unlike Twitter Kit's TwitterCore, offers no API client, guest session or auth config, only the
 * session manager.
 */
public class TwitterCore {
    private static volatile TwitterCore instance;
    private final SessionManager sessions;

    private TwitterCore(Context context) {
        sessions = new SessionManager(context.getSharedPreferences("com.twitter.sdk.android:session_store", Context.MODE_PRIVATE));
    }

    static void init(Context context) {
        instance = new TwitterCore(context);
    }

    public static TwitterCore getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessions;
    }
}
