// Stand-in for the Cast SDK's CastSession: a session with the stand-in device, with its RemoteMediaClient.
package com.google.android.gms.cast.framework;

public class CastSession extends Session {
    private final com.google.android.gms.cast.framework.media.f remoteMediaClient = new com.google.android.gms.cast.framework.media.f();

    CastSession() {
    }

    public com.google.android.gms.cast.framework.media.f getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
