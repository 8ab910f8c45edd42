// Stand-in for the Cast SDK's CastContext: one per Application object, holding the session manager.
// No real device is ever found: the static hooks (for tests) find and connect a stand-in one, which the media route
// button (CastButtonFactory) can then connect and disconnect.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext shared;

    final Context app;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(Context app) {
        this.app = app;
    }

    public static CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        if (shared == null || shared.app != app) shared = new CastContext(app);
        return shared;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    // A session starts connecting (listeners get onSessionStarting).
    public static CastSession startConnecting(Context context) {
        return getSharedInstance(context).sessionManager.startConnecting();
    }

    // A device is connected (onSessionStarting if it was not connecting yet, then onSessionStarted).
    public static CastSession connectDevice(Context context) {
        return getSharedInstance(context).sessionManager.connect();
    }

    // The session ends (onSessionEnding, onSessionEnded).
    public static void disconnectDevice(Context context) {
        getSharedInstance(context).sessionManager.disconnect();
    }
}
