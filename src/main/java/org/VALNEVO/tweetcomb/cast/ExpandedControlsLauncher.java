package org.VALNEVO.tweetcomb.cast;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/********************************************

 Opens the expanded controls once the remote media client
 reports that media is loaded.

 ********************************************/

public class ExpandedControlsLauncher implements RemoteMediaClient.Listener {

    /**
     * Kept so the controls can be started from the original activity once metadata arrives.
     */
    private final Activity activity;
    private final RemoteMediaClient remoteMediaClient;
    private final PlayListener playListener;

    public ExpandedControlsLauncher(Activity activity, RemoteMediaClient remoteMediaClient, PlayListener playListener)
    {
        this.activity = activity;
        this.remoteMediaClient = remoteMediaClient;
        this.playListener = playListener;
    }

    @Override
    public void onStatusUpdated() {

        //We use metadata updated instead
    }

    @Override
    public void onMetadataUpdated() {

        //Open full screen if there is actually something playing and fullscreen has not been opened yet
        if(remoteMediaClient.getPlayerState() != MediaStatus.PLAYER_STATE_IDLE) {

            //notify that media is playing
            playListener.onMediaPlaying();

            //Open full screen controls
            Intent intent = new Intent(activity, ExpandedControlsActivity.class);
            activity.startActivity(intent);

            //stop listening to avoid trying again on future attempts.
            remoteMediaClient.removeListener(this);

        }

    };

    @Override
    public void onQueueStatusUpdated() {

    }

    @Override
    public void onPreloadStatusUpdated() {

    }

    @Override
    public void onSendingRemoteMediaRequest() {

    }

    @Override
    public void onAdBreakStatusUpdated() {

    }

}
