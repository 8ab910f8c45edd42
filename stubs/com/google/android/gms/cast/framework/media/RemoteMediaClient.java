// Stand-in for the Cast SDK's RemoteMediaClient and its Listener: the stand-in device records every MediaInfo the app
// loads (with autoplay, as load(MediaInfo) asks), starts playing it and reports the new status and metadata to the
// listeners.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    public final List<MediaInfo> loaded = new ArrayList<>();
    public boolean autoplay;
    private final List<Listener> listeners = new ArrayList<>();
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void load(MediaInfo mediaInfo) {
        loaded.add(mediaInfo);
        autoplay = true;
        playerState = MediaStatus.PLAYER_STATE_PLAYING;
        // Over a copy: a listener may remove itself from inside the callback.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStatusUpdated();
            listener.onMetadataUpdated();
        }
    }

    public int getPlayerState() {
        return playerState;
    }

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }
}
