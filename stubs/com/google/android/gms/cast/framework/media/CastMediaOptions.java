// Stand-in for the Cast SDK's CastMediaOptions and its Builder: they only configure a real device's notification
// and expanded controller, so the stand-in keeps none of them.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    public static class Builder {
        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String expandedControllerActivityClassName) {
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions();
        }
    }
}
