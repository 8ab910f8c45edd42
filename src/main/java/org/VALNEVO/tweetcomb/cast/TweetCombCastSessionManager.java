package org.VALNEVO.tweetcomb.cast;

import android.app.Activity;

import com.google.android.gms.cast.framework.g;
import com.google.android.gms.cast.framework.h;

import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;

/********************************************

 Cast session manager backed by the Google Cast session manager

 ********************************************/

public class TweetCombCastSessionManager implements CastSessionManager {


    private final g sessionManager;

    public TweetCombCastSessionManager(g sessionManager)
    {
        this.sessionManager = sessionManager;
    }

    @Override
    public boolean isCastConnected(){

        // Short-circuit evaluation means a().f() runs only when b() returned non-null.
        return (sessionManager.b() != null && sessionManager.a().f());
    }

    @Override
    public boolean isCastConnecting()
    {
        return (sessionManager.b() != null && sessionManager.a().g());
    }

    @Override
    public void playWhenConnected(Activity activity, AnimatedMedia video)
    {

        //create the cast player listener
        h listener = new VideoFullScreenCastPlayListener(activity, video, new NoOpPlayListener(), sessionManager);

        // Nothing plays now. The listener waits for the next session start or failure, then
        // removes itself.
        sessionManager.a(listener);

    }

    @Override
    public void playWithExpandedControls(Activity activity, AnimatedMedia video)
    {
        // Uses the current session immediately, without waiting for a connection.
        CastPlaybackLauncher.playWithExpandedControls(activity, sessionManager.b(), video, new NoOpPlayListener());
    }

    @Override
    public void play(String imageUrl) {
        CastPlaybackLauncher.play(sessionManager.b(), imageUrl);
    }

    @Override
    public void playWhenConnected(String imageUrl)
    {
        //create the cast player listener
        h listener = new ImageCastPlayListener(imageUrl, sessionManager);

        // Registering first and then playing sends the image now and again when a session later
        // starts.
        sessionManager.a(listener);

        //start playing on the current session
        CastPlaybackLauncher.play(sessionManager.b(), imageUrl);
    }

    @Override
    public void play(AnimatedMedia video) {
        // Plays on the current session without opening expanded controls.
        CastPlaybackLauncher.play(sessionManager.b(), video);
    }

    @Override
    public void removeSessionManagerListener(h listener) {
        sessionManager.b(listener);
    }

    @Override
    public void addSessionManagerListener(h listener) {
        sessionManager.a(listener);
    }
}
