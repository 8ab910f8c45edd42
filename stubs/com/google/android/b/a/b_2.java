// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (obfuscated b_2): the stand-in player
// never fails to initialise, so no result is ever given.
package com.google.android.b.a;

public enum b_2 {
}
