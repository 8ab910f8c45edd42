// Stand-in for Twitter Kit's Twitter (obfuscated name p): a(config) initialises the session store.
package com.twitter.sdk.android.core;

public class p {
    public static void a(v config) {
        TwitterCore.init(config.context);
    }
}
