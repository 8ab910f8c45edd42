package org.VALNEVO.tweetcomb.cast;

import android.content.Context;

/********************************************

 Application scope access to the cast button manager

 ********************************************/

public class CastButtonManagerAccessor {

    //Gets the cast button manager provided by the application context
    public static CastButtonManager from(Context context)
    {
        // The Application class must implement CastButtonManagerProvider, or this cast throws
        // ClassCastException.
        return ((CastButtonManagerProvider)context.getApplicationContext()).getButtonManager();
    }

}
