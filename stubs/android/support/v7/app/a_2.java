// Stand-in for the obfuscated support ActionBar (a_2): passes to the activity's framework action bar (the Toolbar once set), if it has one.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public class a_2 {
    private final Activity activity;

    a_2(Activity activity) {
        this.activity = activity;
    }

    private void apply(Consumer<ActionBar> change) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) change.accept(bar);
    }

    /** setTitle */
    public void a(CharSequence title) {
        apply(bar -> bar.setTitle(title));
    }

    /** setHomeButtonEnabled */
    public void a(boolean enabled) {
        apply(bar -> bar.setHomeButtonEnabled(enabled));
    }

    /** setDisplayHomeAsUpEnabled */
    public void b(boolean showUp) {
        apply(bar -> bar.setDisplayHomeAsUpEnabled(showUp));
    }

    /** setDisplayShowTitleEnabled */
    public void d(boolean showTitle) {
        apply(bar -> bar.setDisplayShowTitleEnabled(showTitle));
    }

    /** setBackgroundDrawable */
    public void a(Drawable background) {
        apply(bar -> bar.setBackgroundDrawable(background));
    }
}
