package org.VALNEVO.tweetcomb.tweet2;

/**
 * An animated GIF or video of a tweet: the still shown in the grid and the file that plays.
 */
public class AnimatedMedia {
    private final String thumbnailUrl;
    private final String videoUrl;

    public AnimatedMedia(String thumbnailUrl, String videoUrl) {
        this.thumbnailUrl = thumbnailUrl;
        this.videoUrl = videoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
