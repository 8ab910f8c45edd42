// Stand-in for the Cast SDK's CastButtonFactory: the media route menu item shows once the stand-in device has been
// found (by a CastContext test hook); a tap connects it, or ends the session if one is on.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public class CastButtonFactory {
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuItemId) {
        MenuItem item = menu.findItem(menuItemId);
        item.setVisible(CastContext.getSharedInstance(context).getSessionManager().deviceFound);
        item.setOnMenuItemClickListener(clicked -> {
            if (CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession() == null) CastContext.connectDevice(context);
            else CastContext.disconnectDevice(context);
            return true;
        });
        return item;
    }
}
