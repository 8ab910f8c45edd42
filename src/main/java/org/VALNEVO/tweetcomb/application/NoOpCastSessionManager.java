/*
 * Cast session manager that does nothing: it always reports neither connected nor connecting, and
 * every play call and listener registration is ignored. TweetCombApplication installs it when
 * setting up the Cast framework throws, so callers can use a manager without null checks.
 */
package org.VALNEVO.tweetcomb.application;

import android.app.Activity;

import org.VALNEVO.tweetcomb.cast.CastSessionManager;
import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;

class NoOpCastSessionManager implements CastSessionManager {

    @Override
    public boolean isCastConnected() {
        return false;
    }

    @Override
    public boolean isCastConnecting() {
        return false;
    }

    @Override
    public void playWhenConnected(Activity activity, AnimatedMedia media) {

    }

    @Override
    public void playWithExpandedControls(Activity activity, AnimatedMedia media) {

    }

    @Override
    public void play(String url) {

    }

    @Override
    public void playWhenConnected(String url) {

    }

    @Override
    public void play(AnimatedMedia media) {

    }

    @Override
    public void removeSessionManagerListener(com.google.android.gms.cast.framework.SessionManagerListener listener) {

    }

    @Override
    public void addSessionManagerListener(com.google.android.gms.cast.framework.SessionManagerListener listener) {

    }
}
