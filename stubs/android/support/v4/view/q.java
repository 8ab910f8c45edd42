// Stand-in for the obfuscated MenuItemCompat (q; setActionView with a layout: b).
package android.support.v4.view;

import android.view.MenuItem;

public class q {
    public static MenuItem b(MenuItem item, int layoutRes) {
        return item.setActionView(layoutRes);
    }
}
