// Stand-in for Colorful's CActivity: applies the stored Colorful theme on create and recreates on resume when it changed.
package org.polaric.colorful;

import android.app.ActivityManager;
import android.os.Bundle;
import android.view.WindowManager;

public class CActivity extends android.support.v7.app.AppCompatActivity {
    private String themeString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeString = Colorful.getThemeString();
        Colorful.ThemeDelegate theme = Colorful.getThemeDelegate();
        setTheme(theme.getStyleResBase());
        getTheme().applyStyle(theme.getStyleResPrimary(), true);
        getTheme().applyStyle(theme.getStyleResAccent(), true);
        getTheme().applyStyle(theme.getStyleResText(), true);
        if (theme.isTranslucent()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setTaskDescription(new ActivityManager.TaskDescription(null, null, getResources().getColor(theme.getPrimaryColor().getColorRes())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Colorful.getThemeString().equals(themeString)) recreate();
    }
}
