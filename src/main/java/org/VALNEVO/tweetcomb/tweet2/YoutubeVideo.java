/*
 * Wraps a video id and builds thumbnail and watch links by plain string concatenation; the id is
 * neither checked nor encoded.
 */
package org.VALNEVO.tweetcomb.tweet2;

public class YoutubeVideo {
    private final String videoId;

    public YoutubeVideo(String videoId) {

        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getThumbnailUrl() {
        return "https://img.youtube.com/vi/" + videoId + "/0.jpg";
    }

    public String getWatchUrl() {
        return "https://www.youtube.com/watch?v="+ videoId;
    }
}
