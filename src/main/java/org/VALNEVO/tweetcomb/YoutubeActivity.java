package org.VALNEVO.tweetcomb;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the YouTube video whose id arrives in the "ID" extra. CueVideoListener cues it once the
 * player is ready, unless the player was restored with its own state.
 */
public class YoutubeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YouTubePlayerView playerView = new YouTubePlayerView(this);
        setContentView(playerView);
        playerView.initialize(getString(R.string.youtube_api_key), new CueVideoListener(getIntent().getStringExtra("ID")));
    }
}
