/*
 * The kinds of notification the app handles. NotificationIconMapper picks an icon for each.
 */
package org.VALNEVO.tweetcomb.notifications;

enum NotificationType {
    LIKE, REPLY, FOLLOW, MENTION, RETWEET, MESSAGE
}
