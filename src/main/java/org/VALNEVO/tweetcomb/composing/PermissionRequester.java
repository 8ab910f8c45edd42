/*
 * Checks and requests a single runtime permission for an activity, and routes the answer to the
 * callback given with the request. The activity must forward its onRequestPermissionsResult here.
 * Results for other request codes are ignored.
 */
package org.VALNEVO.tweetcomb.composing;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionRequester {

    private PermissionCallback callback;
    private final Activity activity;

    public PermissionRequester(Activity activity) {

        this.activity = activity;
    }

    public boolean hasPermission(String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(String permission, PermissionCallback callback) {
        // Only the latest callback is kept, so a second request made before the first is answered
        // replaces the first callback.
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, new String[] { permission }, 45);
    }

    /**
     * Only the first grant result is checked, since each request asks for exactly one permission.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 45) {
            // An interrupted request delivers empty results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
