// Stand-in for Twitter Kit's TwitterConfig (obfuscated name v) and its Builder v.a_2; only the context is used.
package com.twitter.sdk.android.core;

import android.content.Context;

public class v {
    final Context context;

    private v(Context context) {
        this.context = context;
    }

    public static class a_2 {
        private final Context context;

        public a_2(Context context) {
            this.context = context.getApplicationContext();
        }

        public a_2 a(e_2 logger) {
            return this;
        }

        public a_2 a(s authConfig) {
            return this;
        }

        public a_2 a(boolean debug) {
            return this;
        }

        public v a() {
            return new v(context);
        }
    }
}
