// Stand-in for the Crashlytics kit (obfuscated a_2) and its Builder a_3: a no-op, nothing is reported.
package com.b.a;

public class a_2 {
    public static class a_3 {
        public a_3 a(com.b.a.c.i core) {
            return this;
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
