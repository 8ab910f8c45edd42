/*
 * One-shot session listener that casts an image as soon as a Cast session starts.
 * TweetCombCastSessionManager.playWhenConnected registers it on a SessionManager. It removes
 * itself from that same manager once a session starts or fails to start. Every other session
 * callback is ignored.
 */
package org.VALNEVO.tweetcomb.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

class ImageCastPlayListener implements SessionManagerListener<Session> {

    /**
     * Sent both as the media content id and as the thumbnail image when the load is issued.
     */
    private final String imageUrl;
    /**
     * The manager this listener unregisters itself from, so it must be the one the listener was
     * added to.
     */
    private final SessionManager sessionManager;

    public ImageCastPlayListener(String imageUrl, SessionManager sessionManager)
    {
        this.imageUrl = imageUrl;
        this.sessionManager = sessionManager;
    }

    @Override
    public void onSessionStarting(Session session) {

    }

    /**
     * The cast to CastSession reaches its RemoteMediaClient, so the started session must be a Cast
     * session.
     */
    @Override
    public void onSessionStarted(Session session, String s) {

        //play the image once the session has started
        CastPlaybackLauncher.play((CastSession)session, imageUrl);

        //stop sending updates
        sessionManager.removeSessionManagerListener(this);

    }

    /**
     * Unregisters without retrying, so a later successful connection will not play this image.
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

    /**
     * A resumed session does not trigger playback; only a freshly started one does.
     */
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
