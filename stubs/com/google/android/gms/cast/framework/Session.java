// Stand-in for the Cast SDK's Session: isConnected() and isConnecting(), set by the session manager.
package com.google.android.gms.cast.framework;

public abstract class Session {
    boolean connecting;
    boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
