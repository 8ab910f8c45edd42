// Stand-in for Twitter Kit's TwitterException (obfuscated name y): a subtype of TwitterException, so both names are one hierarchy.
package com.twitter.sdk.android.core;

public class y extends TwitterException {
    public y(String message, Throwable cause) {
        super(message, cause);
    }
}
