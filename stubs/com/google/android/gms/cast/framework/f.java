// Stand-in for the Cast SDK's Session (obfuscated f): isConnected() f() and isConnecting() g(), set by the session manager.
package com.google.android.gms.cast.framework;

public abstract class f extends Session {
    boolean connecting;
    boolean connected;

    public boolean f() {
        return connected;
    }

    public boolean g() {
        return connecting;
    }
}
