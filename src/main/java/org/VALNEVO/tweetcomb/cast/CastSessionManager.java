package org.VALNEVO.tweetcomb.cast;

import android.app.Activity;

import com.google.android.gms.cast.framework.SessionManagerListener;

import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;

/********************************************

 Application scope access to the cast session

 ********************************************/

public interface CastSessionManager {

    //Checks if a device is connected to a cast session
    boolean isCastConnected();

    //Checks if a device is connecting to a cast device
    boolean isCastConnecting();

    //Opens the expanded controls activity with the specified video once a cast session starts.
    void playWhenConnected(Activity activity, AnimatedMedia video);

    //Opens the expanded controls activity with the specified video immediately, waits for cast
    //connection.
    void playWithExpandedControls(Activity activity, AnimatedMedia video);

    //Plays a cast with the default app id and app title. If expanded controls is set in CastOptionsProvider,
    //expanded controls is started.
    void play(String imageUrl);

    //Plays the URL now, and again when a cast session starts.
    //Will not open expanded controls when started.
    void playWhenConnected(String imageUrl);

    //Plays a cast with the default app id and app title. If expanded controls is set in CastOptionsProvider,
    //expanded controls is started.
    void play(AnimatedMedia video);

    //Listen for updates to the status of a cast session
    void addSessionManagerListener(SessionManagerListener listener);

    //Stop listening for updates to the status of a cast session
    void removeSessionManagerListener(SessionManagerListener listener);

}
