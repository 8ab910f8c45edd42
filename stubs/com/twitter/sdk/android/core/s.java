// Stand-in for Twitter Kit's TwitterAuthConfig (obfuscated name s): consumer key and secret; requests are not OAuth-signed here.
package com.twitter.sdk.android.core;

public class s {
    public s(String consumerKey, String consumerSecret) {
    }
}
