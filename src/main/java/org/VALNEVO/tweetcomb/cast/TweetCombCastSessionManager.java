/*
 * Implements the app's cast operations on top of a Google Cast SessionManager held for the life of
 * this object. The immediate play calls load media into the current Cast session through
 * CastPlaybackLauncher. The playWhenConnected variants register a one-shot listener that plays
 * when a session starts and then unregisters itself. Both video paths pass NoOpPlayListener, so no
 * caller is told when playback begins.
 */
package org.VALNEVO.tweetcomb.cast;

import android.app.Activity;

import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;

/********************************************

 Cast session manager backed by the Google Cast session manager

 ********************************************/

public class TweetCombCastSessionManager implements CastSessionManager {


    private final SessionManager sessionManager;

    public TweetCombCastSessionManager(SessionManager sessionManager)
    {
        this.sessionManager = sessionManager;
    }

    @Override
    public boolean isCastConnected(){

        // Short-circuit evaluation means getCurrentSession().isConnected() runs only when getCurrentCastSession() returned non-null.
        return (sessionManager.getCurrentCastSession() != null && sessionManager.getCurrentSession().isConnected());
    }

    /**
     * Reports true only while a Cast session exists and is still in its connecting phase. The same
     * null guard as isCastConnected applies.
     */
    @Override
    public boolean isCastConnecting()
    {
        return (sessionManager.getCurrentCastSession() != null && sessionManager.getCurrentSession().isConnecting());
    }

    @Override
    public void playWhenConnected(Activity activity, AnimatedMedia video)
    {

        //create the cast player listener
        SessionManagerListener listener = new VideoFullScreenCastPlayListener(activity, video, new NoOpPlayListener(), sessionManager);

        // Each call adds a separate listener that removes itself on start or failure. Two calls
        // before a session starts therefore load the video twice on that start.
        sessionManager.addSessionManagerListener(listener);

    }

    @Override
    public void playWithExpandedControls(Activity activity, AnimatedMedia video)
    {
        // Precondition: a Cast session must be current, because CastPlaybackLauncher calls
        // getRemoteMediaClient on the session it is given.
        CastPlaybackLauncher.playWithExpandedControls(activity, sessionManager.getCurrentCastSession(), video, new NoOpPlayListener());
    }

    @Override
    public void play(String imageUrl) {
        // Same precondition as above: this loads into whatever session is current right now,
        // without waiting.
        CastPlaybackLauncher.play(sessionManager.getCurrentCastSession(), imageUrl);
    }

    @Override
    public void playWhenConnected(String imageUrl)
    {
        //create the cast player listener
        SessionManagerListener listener = new ImageCastPlayListener(imageUrl, sessionManager);

        // The listener is added before the immediate load, so the next session start also plays
        // the image. The load below still needs a session to be current.
        sessionManager.addSessionManagerListener(listener);

        //start playing on the current session
        CastPlaybackLauncher.play(sessionManager.getCurrentCastSession(), imageUrl);
    }

    @Override
    public void play(AnimatedMedia video) {
        CastPlaybackLauncher.play(sessionManager.getCurrentCastSession(), video);
    }

    @Override
    public void removeSessionManagerListener(SessionManagerListener listener) {
        sessionManager.removeSessionManagerListener(listener);
    }

    /**
     * Pass-throughs to the Cast SessionManager, letting callers watch session changes without
     * holding the manager itself.
     */
    @Override
    public void addSessionManagerListener(SessionManagerListener listener) {
        sessionManager.addSessionManagerListener(listener);
    }
}
