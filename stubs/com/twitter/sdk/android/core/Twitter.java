// Stand-in for Twitter Kit's Twitter: initialize(config) initialises the session store.
package com.twitter.sdk.android.core;

public class Twitter {
    public static void initialize(TwitterConfig config) {
        TwitterCore.init(config.context);
    }
}
