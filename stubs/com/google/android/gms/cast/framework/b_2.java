// Stand-in for the Cast SDK's CastContext (obfuscated b_2): one per application, holding the session manager b().
// No real device is ever found: the static hooks (for tests) find and connect a stand-in one, which the media route
// button (a_2) can then connect and disconnect.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class b_2 {
    final Context app;
    private final SessionManager sessionManager = new SessionManager();

    b_2(Context app) {
        this.app = app;
    }

    public static b_2 a(Context context) {
        return CastContext.getSharedInstance(context);
    }

    public g b() {
        return sessionManager;
    }

    // A session starts connecting (listeners get onSessionStarting).
    public static d_2 startConnecting(Context context) {
        return a(context).sessionManager.startConnecting();
    }

    // A device is connected (onSessionStarting if it was not connecting yet, then onSessionStarted).
    public static d_2 connectDevice(Context context) {
        return a(context).sessionManager.connect();
    }

    // The session ends (onSessionEnding, onSessionEnded).
    public static void disconnectDevice(Context context) {
        a(context).sessionManager.disconnect();
    }
}
