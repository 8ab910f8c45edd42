package org.VALNEVO.tweetcomb.cast;

import android.app.Activity;

import com.google.android.gms.cast.framework.d_2;
import com.google.android.gms.cast.framework.f;
import com.google.android.gms.cast.framework.g;
import com.google.android.gms.cast.framework.h;

import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;

public class VideoFullScreenCastPlayListener implements h<f> {

    private final Activity activity;
    private final AnimatedMedia video;
    private PlayListener playListener;
    private final g sessionManager;

    public VideoFullScreenCastPlayListener(Activity activity, AnimatedMedia video, PlayListener playListener, g sessionManager)
    {
        this.activity = activity;
        this.video = video;
        this.playListener = playListener;
        this.sessionManager = sessionManager;
    }

    @Override
    public void onSessionStarting(f session) {

    }

    /**
     * Unregisters after the first start or failure, so only one session plays this video per
     * registration.
     */
    @Override
    public void onSessionStarted(f session, String s) {

        //play the video once the session has started
        CastPlaybackLauncher.playWithExpandedControls(activity, (d_2)session, video, playListener);

        //stop sending updates
        sessionManager.b(this);

    }

    /**
     * A failed start also unregisters, so the caller must register again to retry.
     */
    @Override
    public void onSessionStartFailed(f session, int i) {
        //stop sending updates
        sessionManager.b(this);

    }

    @Override
    public void onSessionEnding(f session) {

    }

    @Override
    public void onSessionEnded(f session, int i) {

    }

    @Override
    public void onSessionResuming(f session, String s) {

    }

    /**
     * Resumed sessions are ignored. Only a fresh session start begins playback.
     */
    @Override
    public void onSessionResumed(f session, boolean b) {

    }

    @Override
    public void onSessionResumeFailed(f session, int i) {

    }

    @Override
    public void onSessionSuspended(f session, int i) {

    }
}
