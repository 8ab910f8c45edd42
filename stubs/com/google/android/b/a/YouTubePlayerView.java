// Stand-in for the YouTube Android Player API's YouTubePlayerView (unnamed in the code): initialize(key, listener) hands
// the listener a player that records the video id it is given; nothing is played.
package com.google.android.b.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements c_2.b_2 {
    private String videoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, c_2.a_2 listener) {
        listener.a(this, id -> videoId = id, false);
    }

    public String getVideoId() {
        return videoId;
    }
}
