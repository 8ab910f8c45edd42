/*
 * Builds the Google Cast options that the framework reads. The receiver application id comes from
 * a string resource, and saved sessions are resumed. Both the media notification and the expanded
 * controller point at ExpandedControlsActivity. No extra session providers are supplied.
 */
package org.VALNEVO.tweetcomb.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

import org.VALNEVO.tweetcomb.R;

/********************************************

 Provides options for the chromecast, such as the expanded controller
 and App ID

 ********************************************/

public class CastOptionsProvider implements OptionsProvider{
    /**
     * A new options object is built on each call. The notification's target activity and the
     * expanded controller name the same class, so either route leads to the same controls screen.
     */
    @Override
    public CastOptions getCastOptions(Context context)
    {
        //Expanded controller
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();

        //Cast media options
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();

        //Default cast options- app id etc
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.app_id))
                .setResumeSavedSession(true)
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    /**
     * Returns null rather than a list, so no session provider beyond the Cast framework's own is
     * added.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context)
    {
        //no custom sessions
        return null;
    }
}
