// Stand-in for the obfuscated NotificationCompat (at) and its nested Builder (d_2), Action (a_2), BigTextStyle (c_2) and MessagingStyle (g), over android.app.Notification.
package android.support.v4.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class at {
    public static class a_2 {
        final Notification.Action action;

        protected a_2(Notification.Action action) {
            this.action = action;
        }
    }

    public static class c_2 {
        private final Notification.BigTextStyle style;

        public c_2(d_2 builder) {
            style = new Notification.BigTextStyle(builder.n);
        }

        public c_2 a(CharSequence text) {
            style.bigText(text);
            return this;
        }

        public Notification a() {
            return style.build();
        }
    }

    public static class g {
        final Notification.MessagingStyle style;

        public g(CharSequence userDisplayName) {
            style = new Notification.MessagingStyle(userDisplayName);
        }

        public g a(CharSequence text, long timestamp, CharSequence sender) {
            style.addMessage(text, timestamp, sender);
            return this;
        }
    }

    public static class d_2 {
        final Notification.Builder n;

        public d_2(Context context) {
            n = new Notification.Builder(context);
        }

        /** setSmallIcon */
        public d_2 a(int icon) {
            n.setSmallIcon(icon);
            return this;
        }

        /** setContentTitle */
        public d_2 a(CharSequence title) {
            n.setContentTitle(title);
            return this;
        }

        /** setSortKey */
        public d_2 a(String sortKey) {
            n.setSortKey(sortKey);
            return this;
        }

        /** setContentText */
        public d_2 b(CharSequence text) {
            n.setContentText(text);
            return this;
        }

        /** setDefaults */
        public d_2 b(int defaults) {
            n.setDefaults(defaults);
            return this;
        }

        /** setColor */
        public d_2 c(int argb) {
            n.setColor(argb);
            return this;
        }

        /** setGroup */
        public d_2 c(String groupKey) {
            n.setGroup(groupKey);
            return this;
        }

        /** setLights */
        public d_2 a(int argb, int onMs, int offMs) {
            n.setLights(argb, onMs, offMs);
            return this;
        }

        /** setShowWhen */
        public d_2 a(boolean show) {
            n.setShowWhen(show);
            return this;
        }

        /** setAutoCancel */
        public d_2 b(boolean autoCancel) {
            n.setAutoCancel(autoCancel);
            return this;
        }

        /** setGroupSummary */
        public d_2 d(boolean summary) {
            n.setGroupSummary(summary);
            return this;
        }

        public d_2 a(PendingIntent contentIntent) {
            n.setContentIntent(contentIntent);
            return this;
        }

        public d_2 a(Bitmap largeIcon) {
            n.setLargeIcon(largeIcon);
            return this;
        }

        public d_2 a(a_2 action) {
            n.addAction(action.action);
            return this;
        }

        public d_2 a(g style) {
            n.setStyle(style.style);
            return this;
        }

        /** setRemoteInputHistory */
        public d_2 a(CharSequence[] history) {
            n.setRemoteInputHistory(history);
            return this;
        }

        /** build */
        public Notification a() {
            return n.build();
        }
    }
}
