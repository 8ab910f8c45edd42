// Stand-in for the Cast SDK's CastOptions (obfuscated c_2) and its Builder a_2: the options only configure a real
// device, so the stand-in keeps none of them.
package com.google.android.gms.cast.framework;

public class c_2 {
    public static class a_2 {
        public a_2 a(String receiverApplicationId) {
            return this;
        }

        public a_2 a(boolean resumeSavedSession) {
            return this;
        }

        public a_2 a(com.google.android.gms.cast.framework.media.a_2 castMediaOptions) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
