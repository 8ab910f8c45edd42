// Stand-in for the YouTube Android Player API's YouTubePlayer (obfuscated c_2), with its OnInitializedListener (a_2)
// and Provider (b_2).
package com.google.android.b.a;

public interface c_2 {
    void a(String videoId);

    interface a_2 {
        void a(b_2 provider, c_2 player, boolean wasRestored);

        void a(b_2 provider, com.google.android.b.a.b_2 result);
    }

    interface b_2 {
    }
}
