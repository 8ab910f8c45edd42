/*
 * Contract for displaying a TwitterNotification with a group key, a summary text and any number of
 * actions.
 */
package org.VALNEVO.tweetcomb.notifications;

import android.support.v4.app.NotificationCompat;

interface NotificationDisplayer {
    void show(TwitterNotification notification, String passedNotificationGroupKey, String summary, NotificationCompat.Action... actions);
}
