// Stand-in for the Cast SDK's CastButtonFactory (obfuscated a_2): the media route menu item shows once the stand-in
// device has been found (by a b_2 test hook); a tap connects it, or ends the session if one is on.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public class a_2 {
    public static MenuItem a(Context context, Menu menu, int menuItemId) {
        MenuItem item = menu.findItem(menuItemId);
        item.setVisible(b_2.a(context).b().deviceFound);
        item.setOnMenuItemClickListener(clicked -> {
            if (b_2.a(context).b().b() == null) b_2.connectDevice(context);
            else b_2.disconnectDevice(context);
            return true;
        });
        return item;
    }
}
