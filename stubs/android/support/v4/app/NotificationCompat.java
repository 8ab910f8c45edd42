// Stand-in for the support library's NotificationCompat and its nested Builder, Action (with its Builder), BigTextStyle and
// MessagingStyle, over android.app.Notification.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {
    public static class Action {
        final Notification.Action action;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this(new Notification.Action.Builder(icon, title, intent).build());
        }

        protected Action(Notification.Action action) {
            this.action = action;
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

    public static class BigTextStyle {
        private final Notification.BigTextStyle style;

        public BigTextStyle(Builder builder) {
            style = new Notification.BigTextStyle(builder.builder);
        }

        public BigTextStyle bigText(CharSequence text) {
            style.bigText(text);
            return this;
        }

        public Notification build() {
            return style.build();
        }
    }

    public static class MessagingStyle {
        final Notification.MessagingStyle style;

        public MessagingStyle(CharSequence userDisplayName) {
            style = new Notification.MessagingStyle(userDisplayName);
        }

        public MessagingStyle addMessage(CharSequence text, long timestamp, CharSequence sender) {
            style.addMessage(text, timestamp, sender);
            return this;
        }
    }

    /**
     * Every setter goes straight to the framework Notification.Builder, so methods such as
     * setColor or setRemoteInputHistory need a platform that has them, unlike the library, which
     * skips what the running platform lacks.
     */
    public static class Builder {
        final Notification.Builder builder;

        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setSortKey(String sortKey) {
            builder.setSortKey(sortKey);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder setColor(int argb) {
            builder.setColor(argb);
            return this;
        }

        public Builder setGroup(String groupKey) {
            builder.setGroup(groupKey);
            return this;
        }

        public Builder setLights(int argb, int onMs, int offMs) {
            builder.setLights(argb, onMs, offMs);
            return this;
        }

        public Builder setShowWhen(boolean show) {
            builder.setShowWhen(show);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setGroupSummary(boolean summary) {
            builder.setGroupSummary(summary);
            return this;
        }

        public Builder setContentIntent(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);
            return this;
        }

        public Builder setLargeIcon(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
            return this;
        }

        public Builder addAction(Action action) {
            builder.addAction(action.action);
            return this;
        }

        /**
         * Takes only a MessagingStyle, whereas the library's setStyle accepts any Style.
         */
        public Builder setStyle(MessagingStyle style) {
            builder.setStyle(style.style);
            return this;
        }

        public Builder setRemoteInputHistory(CharSequence[] history) {
            builder.setRemoteInputHistory(history);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
