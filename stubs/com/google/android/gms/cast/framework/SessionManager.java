// Stand-in for the Cast SDK's SessionManager (real name): the same manager as g, returned by CastContext.b().
package com.google.android.gms.cast.framework;

public class SessionManager extends g {
    SessionManager() {
    }
}
