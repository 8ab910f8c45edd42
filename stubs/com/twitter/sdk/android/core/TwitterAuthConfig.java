// Stand-in for Twitter Kit's TwitterAuthConfig: consumer key and secret; requests are not OAuth-signed here.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
