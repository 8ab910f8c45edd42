/*
 * Base activity that applies the current Colorful theme when created and recreates itself on
 * resume if the theme string changed meanwhile. onCreate records that string, stacks the base,
 * primary, accent and text styles, and on Lollipop and later sets the status-bar flag and recents
 * colour.
 */
package org.VALNEVO.tweetcomb.application;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

public abstract class ThemedActivity extends me.imid.swipebacklayout.lib.app.SwipeBackActivity {

    private String initialTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialTheme = org.polaric.colorful.Colorful.getThemeString();

        setTheme(org.polaric.colorful.Colorful.getThemeDelegate().getStyleResBase());
        // Each overlay is applied with force true, so its attributes replace those from the base
        // style or an earlier overlay.
        getTheme().applyStyle(org.polaric.colorful.Colorful.getThemeDelegate().getStyleResPrimary(), true);
        getTheme().applyStyle(org.polaric.colorful.Colorful.getThemeDelegate().getStyleResAccent(), true);
        getTheme().applyStyle(org.polaric.colorful.Colorful.getThemeDelegate().getStyleResText(), true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (org.polaric.colorful.Colorful.getThemeDelegate().isTranslucent()) {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            // The primary colour is a resource id, so getColor resolves it before it colours the
            // recents entry.
            setTaskDescription(new ActivityManager.TaskDescription(null, null, getResources().getColor(org.polaric.colorful.Colorful.getThemeDelegate().getPrimaryColor().getColorRes())));
        }

        getSwipeBackLayout().setEdgeSize(300);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // recreate runs onCreate again, which applies the new theme and records the new string.
        if(!org.polaric.colorful.Colorful.getThemeString().equals(initialTheme)) {
            recreate();
        }
    }

}
