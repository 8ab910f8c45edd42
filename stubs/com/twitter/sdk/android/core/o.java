// Stand-in for Twitter Kit's TwitterApiClient as built from a session (obfuscated name o).
package com.twitter.sdk.android.core;

public class o extends TwitterApiClient {
    public o(TwitterSession session) {
        super(session);
    }
}
