// Stand-in for SwipeBackLayout's SwipeBackActivityHelper: makes the window see-through and puts a SwipeBackLayout around the activity's content.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout layout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackground(null);
        // Unlike the library, nothing here makes the activity translucent when an edge drag
        // begins.
        layout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        layout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        return layout == null ? null : layout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return layout;
    }
}
