/*
 * Holds one tweet's data for display, with retweets and quotes nested as further Tweet objects.
 * Every field is set once by the constructor and returned as is by its getter; lists are kept by
 * reference, so later changes by the caller show through. getStatusUrl is the only derived value.
 */
package org.VALNEVO.tweetcomb.tweet2;

import java.util.Date;
import java.util.List;

public class Tweet implements StreamItem{
    private final long id;
    private final Date createdAt;
    /**
     * Held as a full Tweet, so a retweet's content is read from that nested object.
     */
    private final Tweet retweetedStatus;
    private final User user;
    private final String text;
    private final List<String> photos;
    private final Tweet quotedStatus;
    /**
     * Kept apart from quotedStatus; the constructor does not check that the two agree.
     */
    private final long quotedTweetId;
    private final int retweetCount;
    private final int favoriteCount;
    private final boolean retweeted;
    private final boolean favorited;
    private final List<AnimatedMedia> media;
    private final List<YoutubeVideo> youtubeVideos;
    private final long inReplyToStatusId;
    private final String annotation;
    private final String twitLongerId;
    private final List<String> urls;

    /**
     * All 18 arguments are positional, and many share a type (three longs, two ints, two booleans,
     * three strings, four lists), so swapping neighbours such as retweetCount and favoriteCount
     * still compiles.
     */
    public Tweet(long id, Date createdAt, Tweet retweetedStatus, User user, String text, List<String> photos, Tweet quotedStatus,
                 long quotedTweetId, int retweetCount, int favoriteCount, boolean retweeted, boolean favorited, List<AnimatedMedia> media, List<YoutubeVideo> youtubeVideos, long inReplyToStatusId, String annotation, String twitLongerId, List<String> urls) {
        this.id = id;
        this.createdAt = createdAt;
        this.retweetedStatus = retweetedStatus;
        this.user = user;
        this.text = text;
        this.photos = photos;
        this.quotedStatus = quotedStatus;
        this.quotedTweetId = quotedTweetId;
        this.retweetCount = retweetCount;
        this.favoriteCount = favoriteCount;
        this.retweeted = retweeted;
        this.favorited = favorited;
        this.media = media;
        this.youtubeVideos = youtubeVideos;
        this.inReplyToStatusId = inReplyToStatusId;
        this.annotation = annotation;
        this.twitLongerId = twitLongerId;
        this.urls = urls;
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }

    /**
     * Also fulfils StreamItem, so a stream identifies the tweet by this id, not a retweeted one's.
     */
    public long getId() {
        return id;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public Tweet getRetweetedStatus() {
        return retweetedStatus;
    }

    public long getQuotedTweetId() {
        return quotedTweetId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getRetweetCount() {
        return retweetCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public boolean isRetweeted() {
        return retweeted;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public List<AnimatedMedia> getMedia() {
        return media;
    }

    public List<YoutubeVideo> getYoutubeVideos() {
        return youtubeVideos;
    }

    public long getInReplyToStatusId() {
        return inReplyToStatusId;
    }

    public Tweet getQuotedStatus(){
        return quotedStatus;
    }

    public String getAnnotation() {
        return annotation;
    }

    public String getTwitLongerId() {
        return twitLongerId;
    }

    public String getStatusUrl(){
        // Needs a non-null user and screen name; every "@" is stripped, so screen name "@abc" with
        // id 42 gives a link ending "/abc/status/42".
        return "https://twitter.com/" + getUser().getScreenName().replace("@", "") + "/status/" + getId();
    }

    public List<String> getUrls() {
        return urls;
    }
}
