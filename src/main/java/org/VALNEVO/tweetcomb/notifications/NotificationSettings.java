package org.VALNEVO.tweetcomb.notifications;

/**
 * Which kinds of events the user wants to be notified of.
 */
public interface NotificationSettings {
    boolean isMentionsEnabled();

    boolean isFavouritesEnabled();

    boolean isDmEnabled();

    boolean isFollowingEnabled();

    boolean isRetweetsEnabled();

    boolean isRepliesEnabled();
}
