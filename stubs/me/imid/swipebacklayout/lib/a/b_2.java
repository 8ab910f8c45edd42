// Stand-in for SwipeBackLayout's SwipeBackActivityHelper (obfuscated b_2): makes the window see-through and puts a SwipeBackLayout around the activity's content.
package me.imid.swipebacklayout.lib.a;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class b_2 {
    private final Activity activity;
    private SwipeBackLayout layout;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackground(null);
        layout = new SwipeBackLayout(activity);
    }

    public void b() {
        layout.attachToActivity(activity);
    }

    public View a(int id) {
        return layout == null ? null : layout.findViewById(id);
    }

    public SwipeBackLayout c() {
        return layout;
    }
}
