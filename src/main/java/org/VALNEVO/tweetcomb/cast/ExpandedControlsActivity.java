package org.VALNEVO.tweetcomb.cast;

import android.app.ActivityManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import org.polaric.colorful.Colorful;

/********************************************

 The ExpandedControlsActivity provides the UI for a video cast session
 using Google Cast.

 */

public class ExpandedControlsActivity extends com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
{

    /**
     * A snapshot taken in onCreate. onResume compares against it and recreates the activity when
     * it differs.
     */
    private String themeString;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set the status bar black
        getWindow().setStatusBarColor(Color.BLACK);

        // Ensure that activity always uses the correct theme
        themeString = Colorful.getThemeString();

        // The theme is set after super.onCreate. Each applyStyle with force true overrides earlier
        // attributes, so later calls win.
        setTheme(Colorful.getThemeDelegate().getStyleResBase());
        getTheme().applyStyle(Colorful.getThemeDelegate().getStyleResPrimary(), true);
        getTheme().applyStyle(Colorful.getThemeDelegate().getStyleResAccent(), true);

        getTheme().applyStyle(Colorful.getThemeDelegate().getStyleResText(), true);

        // Translucent status and the recents card colour are applied only on Lollipop and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            if(Colorful.getThemeDelegate().isTranslucent())
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            // Color the recents card with the theme color
            setTaskDescription(new ActivityManager.TaskDescription(null, null, getResources().getColor(Colorful.getThemeDelegate().getPrimaryColor().getColorRes())));

        }


    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // If the theme has been changed, restart the activity
        if (!Colorful.getThemeString().equals(themeString))
            recreate();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // super runs first so the flags cleared below override anything it set.
        super.onWindowFocusChanged(hasFocus);

        // Ensure fullscreen doesn't occur, even when you come back to the activity
        int options = getWindow().getDecorView().getSystemUiVisibility();
        // Clears only these three flags and keeps the rest, e.g. HIDE_NAVIGATION|LAYOUT_STABLE
        // becomes LAYOUT_STABLE.
        options &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_FULLSCREEN & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(options);
        setImmersive(false);

    }

}
