// Stand-in for the Cast SDK's CastMediaOptions (obfuscated media.a_2) and its Builder a_3: they only configure a real
// device's notification and expanded controller, so the stand-in keeps none of them.
package com.google.android.gms.cast.framework.media;

public class a_2 {
    public static class a_3 {
        public a_3 a(e_2 notificationOptions) {
            return this;
        }

        public a_3 a(String expandedControllerActivityClassName) {
            return this;
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
