package org.VALNEVO.tweetcomb.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.c_2;
import com.google.android.gms.cast.framework.e_2;
import com.google.android.gms.cast.framework.i;
import com.google.android.gms.cast.framework.media.a_2;

import java.util.List;

import org.VALNEVO.tweetcomb.R;

/********************************************

 Provides options for the chromecast, such as the expanded controller
 and App ID

 ********************************************/

public class CastOptionsProvider implements e_2{
    /**
     * Options are built fresh on each call. The receiver app id comes from the app_id string
     * resource.
     */
    @Override
    public c_2 getCastOptions(Context context)
    {
        //Expanded controller
        com.google.android.gms.cast.framework.media.e_2 expandedOptions = new com.google.android.gms.cast.framework.media.e_2.a_2()
                .a(ExpandedControlsActivity.class.getName())
                .a();

        //Cast media options
        a_2 mediaOptions = new a_2.a_3()
                .a(expandedOptions)
                .a(ExpandedControlsActivity.class.getName())
                .a();

        //Default cast options- app id etc
        return new c_2.a_2()
                .a(context.getString(R.string.app_id))
                .a(true)
                .a(mediaOptions)
                .a();
    }

    /**
     * Null here means no session providers beyond the default ones.
     */
    @Override
    public List<i> getAdditionalSessionProviders(Context context)
    {
        //no custom sessions
        return null;
    }
}
