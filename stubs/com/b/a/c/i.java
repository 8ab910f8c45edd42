// Stand-in for Crashlytics' CrashlyticsCore (obfuscated c.i) and its Builder a_2: a no-op, nothing is reported.
package com.b.a.c;

public class i {
    public static class a_2 {
        public a_2 a(boolean disabled) {
            return this;
        }

        public i a() {
            return new i();
        }
    }
}
