/*
 * Holds one notification as a Realm row. The tweet and user are kept as linked Realm objects, and
 * the timestamp is stored in milliseconds as the listener sets it.
 */
package org.VALNEVO.tweetcomb.notifications;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.VALNEVO.tweetcomb.tweet.model.TweetRecord;
import org.VALNEVO.tweetcomb.user.data.RealmUser;

/**
 * Stored form of TwitterNotification. The type field holds the NotificationType name as text, and tweet
 * and user may be null.
 */
public class RealmNotification extends RealmObject {
    /**
     * Has no setter: the mapper passes it to createObject, and as the primary key it must be
     * unique among stored notifications.
     */
    @PrimaryKey
    private int notificationId;

    private String title;
    private String text;

    /**
     * Written only when the notification had a tweet; otherwise it stays null.
     */
    private TweetRecord tweet;
    private RealmUser user;

    private String type;
    private String profileImageUrl;
    /**
     * Either System.currentTimeMillis at arrival or the message's creation time, both in
     * milliseconds.
     */
    private long timestamp;

    public int getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TweetRecord getTweet() {
        return tweet;
    }

    public void setTweet(TweetRecord tweet) {
        this.tweet = tweet;
    }

    public RealmUser getUser() {
        return user;
    }

    public void setUser(RealmUser user) {
        this.user = user;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
