// Stand-in for the support library's NotificationCompat.Action (a subtype of the obfuscated at.a_2) and its Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.support.v4.b.at;

public class NotificationCompat {
    public static class Action extends at.a_2 {
        public Action(int icon, CharSequence title, PendingIntent intent) {
            this(new Notification.Action.Builder(icon, title, intent).build());
        }

        private Action(Notification.Action action) {
            super(action);
        }

        public static class Builder {
            private final Notification.Action.Builder builder;

            public Builder(int icon, CharSequence title, PendingIntent intent) {
                builder = new Notification.Action.Builder(icon, title, intent);
            }

            public Builder addRemoteInput(RemoteInput input) {
                builder.addRemoteInput(input.input);
                return this;
            }

            public Action build() {
                return new Action(builder.build());
            }
        }
    }
}
