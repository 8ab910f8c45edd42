package org.VALNEVO.tweetcomb.cast;

import android.content.Context;

import org.VALNEVO.tweetcomb.application.CastSessionProvider;

/********************************************

 Application scope access to the cast session manager

 ********************************************/

public class CastSessionManagerAccessor {

    //Gets the cast session manager provided by the application context
    public static CastSessionManager from(Context context)
    {
        // The Application must implement CastSessionProvider, or this cast throws
        // ClassCastException at the call site.
        return ((CastSessionProvider)context.getApplicationContext()).getCastSessionManager();
    }

}
