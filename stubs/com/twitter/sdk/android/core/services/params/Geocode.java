// Stand-in for Twitter Kit's Geocode search parameter; the app always passes null.
package com.twitter.sdk.android.core.services.params;

public class Geocode {
}
