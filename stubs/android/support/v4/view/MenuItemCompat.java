// Stand-in for the support library's MenuItemCompat (setActionView with a layout).
package android.support.v4.view;

import android.view.MenuItem;

public class MenuItemCompat {
    public static MenuItem setActionView(MenuItem item, int layoutRes) {
        return item.setActionView(layoutRes);
    }
}
