/*
 * One-shot session listener that loads a video and opens the expanded controls when a Cast session
 * starts, using CastPlaybackLauncher.playWithExpandedControls. It unregisters itself from the
 * given SessionManager once the session starts or fails to start. Resume, end and suspend events
 * are ignored. The PlayListener is passed through and is told when media is playing, just before
 * the controls screen opens.
 */
package org.VALNEVO.tweetcomb.cast;

import android.app.Activity;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;

public class VideoFullScreenCastPlayListener implements SessionManagerListener<Session> {

    /**
     * Used later by ExpandedControlsLauncher to start ExpandedControlsActivity once the receiver
     * reports metadata for non-idle media.
     */
    private final Activity activity;
    private final AnimatedMedia video;
    /**
     * Forwarded unchanged to ExpandedControlsLauncher, which calls onMediaPlaying on it.
     */
    private PlayListener playListener;
    private final SessionManager sessionManager;

    public VideoFullScreenCastPlayListener(Activity activity, AnimatedMedia video, PlayListener playListener, SessionManager sessionManager)
    {
        this.activity = activity;
        this.video = video;
        this.playListener = playListener;
        this.sessionManager = sessionManager;
    }

    @Override
    public void onSessionStarting(Session session) {

    }

    /**
     * The cast to CastSession requires the started session to be a Cast session. The remote media
     * listener is attached before this listener unregisters.
     */
    @Override
    public void onSessionStarted(Session session, String s) {

        //play the video once the session has started
        CastPlaybackLauncher.playWithExpandedControls(activity, (CastSession)session, video, playListener);

        //stop sending updates
        sessionManager.removeSessionManagerListener(this);

    }

    /**
     * No retry: after a failed start, the video will not play on a later connection.
     */
    @Override
    public void onSessionStartFailed(Session session, int i) {
        //stop sending updates
        sessionManager.removeSessionManagerListener(this);

    }

    @Override
    public void onSessionEnding(Session session) {

    }

    @Override
    public void onSessionEnded(Session session, int i) {

    }

    @Override
    public void onSessionResuming(Session session, String s) {

    }

    @Override
    public void onSessionResumed(Session session, boolean b) {

    }

    @Override
    public void onSessionResumeFailed(Session session, int i) {

    }

    @Override
    public void onSessionSuspended(Session session, int i) {

    }
}
