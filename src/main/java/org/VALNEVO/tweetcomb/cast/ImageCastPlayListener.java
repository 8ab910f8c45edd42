package org.VALNEVO.tweetcomb.cast;

import com.google.android.gms.cast.framework.d_2;
import com.google.android.gms.cast.framework.f;
import com.google.android.gms.cast.framework.g;
import com.google.android.gms.cast.framework.h;

class ImageCastPlayListener implements h<f> {

    private final String imageUrl;
    private final g sessionManager;

    public ImageCastPlayListener(String imageUrl, g sessionManager)
    {
        this.imageUrl = imageUrl;
        this.sessionManager = sessionManager;
    }

    @Override
    public void onSessionStarting(f session) {

    }

    /**
     * One-shot. The first started or failed session unregisters it, so later sessions do not
     * recast the image.
     */
    @Override
    public void onSessionStarted(f session, String s) {

        //play the image once the session has started
        CastPlaybackLauncher.play((d_2)session, imageUrl);

        //stop sending updates
        sessionManager.b(this);

    }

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
     * Resumed sessions are ignored. Only a fresh session start plays the image.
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
