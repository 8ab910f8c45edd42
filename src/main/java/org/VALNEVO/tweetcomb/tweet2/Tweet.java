package org.VALNEVO.tweetcomb.tweet2;

import java.util.Date;
import java.util.List;

/**
 * Immutable tweet snapshot. List arguments are stored as given, not copied, so later changes by
 * the caller show through the getters.
 */
public class Tweet implements StreamItem{
    private final long id;
    private final Date createdAt;
    private final Tweet retweetedStatus;
    private final User2 user;
    private final String text;
    private final List<String> hashtags;
    private final Tweet quotedStatus;
    private final long conversationId;
    private final int retweetCount;
    private final int favoriteCount;
    private final boolean retweeted;
    private final boolean favorited;
    private final List<AnimatedMedia> media;
    private final List<Tag> tags;
    private final long position;
    private final String source;
    private final String language;
    private final List<String> urls;

    public Tweet(long id, Date createdAt, Tweet retweetedStatus, User2 user, String text, List<String> hashtags, Tweet quotedStatus,
                 long conversationId, int retweetCount, int favoriteCount, boolean retweeted, boolean favorited, List<AnimatedMedia> media, List<Tag> tags, long position, String source, String language, List<String> urls) {
        this.id = id;
        this.createdAt = createdAt;
        this.retweetedStatus = retweetedStatus;
        this.user = user;
        this.text = text;
        this.hashtags = hashtags;
        this.quotedStatus = quotedStatus;
        this.conversationId = conversationId;
        this.retweetCount = retweetCount;
        this.favoriteCount = favoriteCount;
        this.retweeted = retweeted;
        this.favorited = favorited;
        this.media = media;
        this.tags = tags;
        this.position = position;
        this.source = source;
        this.language = language;
        this.urls = urls;
    }

    public String getText() {
        return text;
    }

    public User2 getUser() {
        return user;
    }

    public long getId() {
        return id;
    }

    public List<String> getHashtags() {
        return hashtags;
    }

    public Tweet getRetweetedStatus() {
        return retweetedStatus;
    }

    public long getConversationId() {
        return conversationId;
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

    public List<Tag> getTags() {
        return tags;
    }

    public long getPosition() {
        return position;
    }

    public Tweet getQuotedStatus(){
        return quotedStatus;
    }

    public String getSource() {
        return source;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Uses the screen name with every "@" removed, then "/status/" and the id. Throws if the user
     * or its screen name is null.
     */
    public String getStatusUrl(){
        return "https://twitter.com/" + getUser().getScreenName().replace("@", "") + "/status/" + getId();
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * Keyed by this tweet's own id, so a retweet and the tweet it wraps get different keys.
     */
    @Override
    public long getStreamKey() {
        return id;
    }
}
