// Stand-in for the Cast SDK's RemoteMediaClient (obfuscated media.f) and its Listener a_2: the stand-in device records
// every MediaInfo the app loads (with autoplay, as load(MediaInfo) asks), starts playing it and reports the new
// status and metadata to the listeners.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class f {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;

    public final List<MediaInfo> loaded = new ArrayList<>();
    public boolean autoplay;
    private final List<a_2> listeners = new ArrayList<>();
    private int playerState = PLAYER_STATE_IDLE;

    public void a(a_2 listener) {
        listeners.add(listener);
    }

    public void b(a_2 listener) {
        listeners.remove(listener);
    }

    public void a(MediaInfo mediaInfo) {
        loaded.add(mediaInfo);
        autoplay = true;
        playerState = PLAYER_STATE_PLAYING;
        // Over a copy: a listener may remove itself from inside the callback.
        for (a_2 listener : new ArrayList<>(listeners)) {
            listener.onStatusUpdated();
            listener.onMetadataUpdated();
        }
    }

    public int i() {
        return playerState;
    }

    public interface a_2 {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }
}
