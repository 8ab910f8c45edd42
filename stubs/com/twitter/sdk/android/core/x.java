// Stand-in for Twitter Kit's TwitterCore (obfuscated name x): holds the one SessionManager, made by p.a(config).
package com.twitter.sdk.android.core;

import android.content.Context;

public class x {
    private static volatile x instance;
    private final SessionManager sessions;

    private x(Context context) {
        sessions = new SessionManager(context.getSharedPreferences("com.twitter.sdk.android:session_store", Context.MODE_PRIVATE));
    }

    static void init(Context context) {
        instance = new x(context);
    }

    public static x a() {
        if (instance == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return instance;
    }

    public SessionManager f() {
        return sessions;
    }
}
