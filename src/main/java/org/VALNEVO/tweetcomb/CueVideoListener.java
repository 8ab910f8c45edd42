package org.VALNEVO.tweetcomb;

class CueVideoListener implements com.google.android.youtube.player.YouTubePlayer.OnInitializedListener {
    private String videoId;
    public CueVideoListener(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider source, com.google.android.youtube.player.YouTubePlayer target, boolean restored) {
        if (!restored) {
            target.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider source, com.google.android.youtube.player.YouTubeInitializationResult result) {

    }
}
