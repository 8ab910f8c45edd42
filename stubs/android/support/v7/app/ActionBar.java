// Stand-in for the support library's ActionBar: passes to the activity's framework action bar (the Toolbar once set), if it has one.
package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public class ActionBar {
    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    private void apply(Consumer<android.app.ActionBar> change) {
        android.app.ActionBar bar = activity.getActionBar();
        // Changes are dropped while getActionBar() is null; a library ActionBar always applies
        // them to its own bar.
        if (bar != null) change.accept(bar);
    }

    public void setTitle(CharSequence title) {
        apply(bar -> bar.setTitle(title));
    }

    public void setHomeButtonEnabled(boolean enabled) {
        apply(bar -> bar.setHomeButtonEnabled(enabled));
    }

    public void setDisplayHomeAsUpEnabled(boolean showUp) {
        apply(bar -> bar.setDisplayHomeAsUpEnabled(showUp));
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        apply(bar -> bar.setDisplayShowTitleEnabled(showTitle));
    }

    public void setBackgroundDrawable(Drawable background) {
        apply(bar -> bar.setBackgroundDrawable(background));
    }
}
