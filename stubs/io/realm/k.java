// Stand-in for Realm's Realm under its obfuscated name k, used only for init: a(Context).
package io.realm;

import android.content.Context;

public class k {

    static Context context;

    /** init */
    public static synchronized void a(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
