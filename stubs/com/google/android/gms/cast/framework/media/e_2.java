// Stand-in for the Cast SDK's NotificationOptions (obfuscated media.e_2) and its Builder a_2: there is no media
// notification without a real device, so the stand-in keeps none of them.
package com.google.android.gms.cast.framework.media;

public class e_2 {
    public static class a_2 {
        public a_2 a(String targetActivityClassName) {
            return this;
        }

        public e_2 a() {
            return new e_2();
        }
    }
}
