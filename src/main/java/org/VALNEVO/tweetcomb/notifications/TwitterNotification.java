/*
 * An in-memory notification with no setters, created by the stream listener and by the Realm
 * mapper, and exposed to the stream through StreamItem's getId.
 */
package org.VALNEVO.tweetcomb.notifications;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.tweet2.User;

public class TwitterNotification implements StreamItem {

    /**
     * Derived from tweet or user ids by the listener, so distinct events can share a value after
     * the int cast.
     */
    private int notificationId;

    private String title;
    private String text;

    private Tweet tweet;
    private User user;

    private String profileImageUrl;
    private NotificationType type;
    private long timestamp;

    /**
     * Either tweet or user may be null. Likes, retweets, replies and mentions pass a tweet,
     * follows pass a user, and direct messages pass neither.
     */
    public TwitterNotification(int notificationId, String title, String text, Tweet tweet, User user,
                         String profileImageUrl, NotificationType type, long timestamp) {
        this.notificationId = notificationId;
        this.title = title;
        this.text = text;
        this.tweet = tweet;
        this.user = user;
        this.profileImageUrl = profileImageUrl;
        this.type = type;
        this.timestamp = timestamp;
    }

    /**
     * The int id is widened to long to satisfy StreamItem.
     */
    @Override
    public long getId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public NotificationType getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Tweet getTweet() {
        return tweet;
    }

    public User getUser() {
        return user;
    }
}
