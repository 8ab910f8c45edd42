// Stand-in for Colorful's CActivity (obfuscated d_2): applies the stored Colorful theme on create and recreates on resume when it changed.
package org.polaric.colorful;

import android.app.ActivityManager;
import android.os.Bundle;
import android.view.WindowManager;

public class d_2 extends android.support.v7.app.AppCompatActivity {
    private String themeString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeString = c_2.b();
        c_2.ThemeDelegate theme = c_2.a();
        setTheme(theme.c());
        getTheme().applyStyle(theme.a(), true);
        getTheme().applyStyle(theme.b(), true);
        getTheme().applyStyle(theme.g(), true);
        if (theme.f()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setTaskDescription(new ActivityManager.TaskDescription(null, null, getResources().getColor(theme.d().a())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!c_2.b().equals(themeString)) recreate();
    }
}
