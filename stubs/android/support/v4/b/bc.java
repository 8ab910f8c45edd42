// Stand-in for the obfuscated NotificationManagerCompat (bc; from: a, notify: a), over the framework NotificationManager.
package android.support.v4.b;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class bc {
    private final NotificationManager manager;

    private bc(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static bc a(Context context) {
        return new bc(context);
    }

    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
