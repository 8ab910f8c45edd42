// Stand-in for Twitter Kit's TwitterAuthToken (obfuscated name u): token b and secret c.
package com.twitter.sdk.android.core;

public class u {
    public final String b;
    public final String c;

    public u(String token, String secret) {
        this.b = token;
        this.c = secret;
    }
}
