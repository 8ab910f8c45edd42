// Stand-in for the Cast SDK's NotificationOptions and its Builder: there is no media notification without a real
// device, so the stand-in keeps none of them.
package com.google.android.gms.cast.framework.media;

public class NotificationOptions {
    public static class Builder {
        public Builder setTargetActivityClassName(String targetActivityClassName) {
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions();
        }
    }
}
