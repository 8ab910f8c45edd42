// Stand-in for the Cast SDK's MediaStatus: the player states a RemoteMediaClient reports.
package com.google.android.gms.cast;

public class MediaStatus {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
}
