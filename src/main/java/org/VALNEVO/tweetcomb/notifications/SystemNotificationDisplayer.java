/*
 * Posts Android system notifications for a TwitterNotification. show builds the same content
 * twice: once as the group summary under a counter-based id, and once under the notification's own
 * id with the summary text as its expanded big text. buildNotification sets the title, text, theme
 * colour, lights, type icon, group, tap target and avatar, then adds the supplied actions. Request
 * codes and the summary id are static, so all displayer instances share them.
 */
package org.VALNEVO.tweetcomb.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.tweet.model.TweetParcel;
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetActivity;

public class SystemNotificationDisplayer implements NotificationDisplayer {
    private final ThemeColors themeColors;
    private final Context context;
    /**
     * Static, so request codes keep rising across every displayer in the process. Each pending
     * intent takes the next value.
     */
    private static int requestCode = 1;
    /**
     * Id of the group summary notification. On Android N and later it stays 0, so each new summary
     * replaces the previous one.
     */
    private static int notificationCounter = 0;

    public SystemNotificationDisplayer(Context context, ThemeColors themeColors) {
        this.context = context;
        this.themeColors = themeColors;
    }


    @Override
    public void show(TwitterNotification twitterNotification, String passedNotificationGroupKey, String summary, NotificationCompat.Action... actions) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Each buildNotification call takes a fresh request code. A show with a tweet or user
        // therefore uses two codes, for example 1 and 2, and the next show starts at 3.
        NotificationCompat.Builder builder = buildNotification(twitterNotification, passedNotificationGroupKey, actions);
        // Only this first copy is flagged as the summary. The second builder below is built
        // separately, so the per-item notification is not.
        builder.setGroupSummary(true);
        notificationManager.notify(
                notificationCounter,
                builder.build());
        // Before Android N every notification gets its own id
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            notificationCounter++;
        }

        NotificationCompat.Builder builder2 = buildNotification(twitterNotification, passedNotificationGroupKey, actions);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder2);
        style.bigText(summary);
        // The long id is cast to int, so only its low 32 bits name the notification. Another
        // notification whose id gives the same int replaces this one.
        notificationManager.notify((int)twitterNotification.getId(), style.build());
    }

    private NotificationCompat.Builder buildNotification(TwitterNotification newNotification, String passedNotificationGroupKey, NotificationCompat.Action[] actions) {
        int iconRes = NotificationIconMapper.iconFor(newNotification.getType());

        // The colour calls take a resource id, so getPrimaryColor yields a colour resource. The
        // lights flash that colour for 100 ms on and 1000 ms off.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(newNotification.getTitle())
                .setDefaults(Notification.DEFAULT_ALL)
                .setLights(context.getResources().getColor(themeColors.getPrimaryColor()), 100, 1000)
                .setAutoCancel(true)
                .setSortKey("tweetcomb")
                .setColor(context.getResources().getColor(themeColors.getPrimaryColor()))
                .setGroup(passedNotificationGroupKey)
                .setSmallIcon(iconRes)
                .setShowWhen(true)
                .setContentText(newNotification.getText());

        // A tweet takes precedence over a user, as in NotificationViewBinder. With neither, the
        // notification gets no tap action.
        Intent displayIntent = null;
        if (newNotification.getTweet() != null) {
            displayIntent = new Intent(context, SelectedTweetActivity.class);
            displayIntent.putExtra("selected_tweet_activity_key", TweetParcel.fromTweetData(newNotification.getTweet()));
        } else if (newNotification.getUser() != null) {
            displayIntent = new Intent(context, UserProfileActivity.class);
            displayIntent.putExtra("user_parcel", new UserProfile(newNotification.getUser()));
        }
        if (displayIntent != null) {
            // A new request code each time, so FLAG_UPDATE_CURRENT never rewrites the extras of an
            // earlier notification's pending intent for the same activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode++, displayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }

        // The avatar is downloaded on the calling thread, so this blocks until the image arrives
        // or the request fails. A malformed URL is an IOException too and is caught below, and
        // try-with-resources closes the stream either way.
        try (InputStream avatar = new URL(newNotification.getProfileImageUrl()).openStream()) {
            builder.setLargeIcon(BitmapFactory.decodeStream(avatar));
        } catch (IOException e) {
            // Retrieving avatar image failed, show the notification without it
        }

        // Actions are added in the order given, and both copies posted by show receive the same
        // actions. An empty array adds none.
        for (NotificationCompat.Action action : actions) {
            builder.addAction(action);
        }
        return builder;
    }

}
