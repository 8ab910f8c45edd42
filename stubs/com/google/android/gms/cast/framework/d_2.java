// Stand-in for the Cast SDK's CastSession (obfuscated d_2): a session with the stand-in device, with its RemoteMediaClient a().
package com.google.android.gms.cast.framework;

public class d_2 extends f {
    private final com.google.android.gms.cast.framework.media.f remoteMediaClient = new com.google.android.gms.cast.framework.media.f();

    d_2() {
    }

    public com.google.android.gms.cast.framework.media.f a() {
        return remoteMediaClient;
    }
}
