/*
 * Realm-persisted tweet exposing a plain getter and setter for each field. It is a storage form,
 * separate from the tweet2.Tweet value that TweetParser builds. On managed instances Realm's
 * generated proxy overrides these accessors, so reads and writes must go through them rather than
 * the fields. List fields hold Realm child objects (media URLs, URL entities, hashtags), and the
 * author is a RealmUser.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import org.VALNEVO.tweetcomb.user.data.RealmUser;

public class Tweet extends RealmObject {

    private long tweetId;
    private String text;
    /**
     * createdAt and timestamp are separate longs, and nothing in this class derives one from the
     * other.
     */
    private long createdAt;
    /**
     * images and media share the MediaUrl element type, so each list holds bare URL strings
     * wrapped for Realm.
     */
    private RealmList<MediaUrl> images;
    private RealmUser user;
    /**
     * retweetCount is a long, unlike the int favoriteCount and replyCount, so only it accepts
     * values beyond int range.
     */
    private long retweetCount;
    private int favoriteCount;
    private int replyCount;
    private boolean favorited;
    private boolean retweeted;
    private RealmList<UrlEntity> urls;
    private RealmList<HashtagEntity> hashtags;
    private long timestamp;
    private String source;
    private String language;
    private RealmList<MediaUrl> media;

    /**
     * Realm instantiates model classes reflectively and requires this public no-argument
     * constructor. On an unmanaged instance the list and user fields stay null until a setter
     * assigns them.
     */
    public Tweet() {

    }

    public long getTweetId() {
        return tweetId;
    }

    public void setTweetId(long tweetId) {
        this.tweetId = tweetId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public RealmList<MediaUrl> getImages() {
        return images;
    }

    public void setImages(RealmList<MediaUrl> images) {
        this.images = images;
    }

    public RealmUser getUser() {
        return user;
    }

    public void setUser(RealmUser user) {
        this.user = user;
    }

    public long getRetweetCount() {
        return retweetCount;
    }

    public void setRetweetCount(long retweetCount) {
        this.retweetCount = retweetCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public boolean isRetweeted() {
        return retweeted;
    }

    public void setRetweeted(boolean retweeted) {
        this.retweeted = retweeted;
    }

    public RealmList<UrlEntity> getUrls() {
        return urls;
    }

    public void setUrls(RealmList<UrlEntity> urls) {
        this.urls = urls;
    }

    public RealmList<HashtagEntity> getHashtags() {
        return hashtags;
    }

    public void setHashtags(RealmList<HashtagEntity> hashtags) {
        this.hashtags = hashtags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public RealmList<MediaUrl> getMedia() {
        return media;
    }

    public void setMedia(RealmList<MediaUrl> media) {
        this.media = media;
    }
}
