/*
 * Cues one YouTube video once the player is ready. The video id is fixed when the listener is
 * built, and a failed initialization is ignored.
 */
package org.VALNEVO.tweetcomb;

class CueVideoListener implements com.google.android.youtube.player.YouTubePlayer.OnInitializedListener {
    private String videoId;
    public CueVideoListener(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider provider, com.google.android.youtube.player.YouTubePlayer player, boolean restored) {
        // A restored player already holds its earlier video state, so cueing is skipped in that
        // case.
        if (!restored) {
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider provider, com.google.android.youtube.player.YouTubeInitializationResult result) {

    }
}
