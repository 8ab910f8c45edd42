// Stand-in for the support library's ActivityCompat (checkSelfPermission: b), over the framework Activity's permission calls.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static int b(Activity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
