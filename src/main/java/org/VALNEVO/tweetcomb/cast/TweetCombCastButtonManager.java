package org.VALNEVO.tweetcomb.cast;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;

import com.google.android.gms.cast.framework.CastButtonFactory;

import org.VALNEVO.tweetcomb.R;

/********************************************

 Provides control over the cast button, shown unless
 turned off in the preferences

 ********************************************/

public class TweetCombCastButtonManager implements CastButtonManager {

    private Context context;

    public  TweetCombCastButtonManager(Context context)
    {
        this.context = context;
    }

    @Override
    public void setupCastButton(Menu menu, MenuInflater menuInflator) {

        // The preference defaults to true, so the button shows until the user turns it off.
        boolean isOff = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.cast_pref_key), true);

        // Cast setup uses the application context even when an activity context was passed in.
        if(!isOff) {
            //inflate the menu
            menuInflator.inflate(R.menu.cast_menu, menu);
            //add cast functionality to the menu
            CastButtonFactory.setUpMediaRouteButton(context.getApplicationContext(), menu, R.id.media_route_menu_item);
        }

    }




}
