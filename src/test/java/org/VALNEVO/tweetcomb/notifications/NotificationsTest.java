package org.VALNEVO.tweetcomb.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;

import android.view.Window;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.login.LoginActivity;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.tweet.model.TweetParcel;
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private ServiceController<NotificationsService> service;

    @After
    public void stopStream() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void likeReplyAndFollowOfOtherUserPostNotificationsAndFillTheScreen() throws Exception {
        SERVER.addUser("ntf_me", "Note Me", false);
        SERVER.addUser("ntf_fan", "Fan Person", false);
        long tweet = SERVER.postTweet("ntf_me", "my first tweet");
        MainActivity main = signInWithService("ntf_me");

        TestApp.api("ntf_fan", "POST", "favorites/create", "id=" + tweet);
        Notification like = TestApp.waitForNotification("Fan Person liked your Tweet");
        assertEquals("Fan Person liked: my first tweet", like.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(List.of("View Profile"), actions(like));

        TestApp.api("ntf_fan", "POST", "statuses/update", "status=%40ntf_me+nice+one&in_reply_to_status_id=" + tweet);
        Notification reply = TestApp.waitForNotification("ntf_fan replied to you");
        assertEquals("@ntf_me nice one", reply.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(List.of("Reply", "Retweet", "Like"), actions(reply));
        assertEquals("key_text_reply", reply.actions[0].getRemoteInputs()[0].getResultKey());
        // tapping a notification opens its own tweet, even after a newer one came
        assertEquals(tweet, ((TweetParcel) shadowOf(like.contentIntent).getSavedIntent().getParcelableExtra("selected_tweet_activity_key")).getId());

        TestApp.api("ntf_fan", "POST", "friendships/create", "screen_name=ntf_me");
        Notification follow = TestApp.waitForNotification("New follower");
        assertEquals("Fan Person is now following you", follow.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(List.of("Tweet"), actions(follow));
        // following again after an unfollow (that notification's id is stored already) stops no later notification
        TestApp.api("ntf_fan", "POST", "friendships/destroy", "screen_name=ntf_me");
        TestApp.api("ntf_fan", "POST", "friendships/create", "screen_name=ntf_me");

        // a second user's like and follow are notified too, with actions for that user
        SERVER.addUser("ntf_fan2", "Fan Two", false);
        TestApp.api("ntf_fan2", "POST", "favorites/create", "id=" + tweet);
        TestApp.api("ntf_fan2", "POST", "friendships/create", "screen_name=ntf_me");
        Notification follow2 = TestApp.waitForNotification(n -> "Fan Two is now following you".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))));
        assertEquals("@ntf_fan2", shadowOf(follow2.actions[0].actionIntent).getSavedIntent().getStringExtra("initial_text_key"));
        Notification like2 = TestApp.waitForNotification("Fan Two liked your Tweet");
        assertEquals("@ntf_fan2", ((UserProfile) shadowOf(like2.actions[0].actionIntent).getSavedIntent().getParcelableExtra("user_parcel")).getHandle());

        // the notifications screen lists them, newest first, and "clear" empties it.
        // Each is stored just after it shows; the drawer counts them on each selection
        TestApp.waitFor(() -> {
            TestApp.openDrawerItem(main, R.id.notifications_event);
            return "5".equals(TestApp.badge(main, R.id.notifications_event));
        });
        RecyclerView list = main.findViewById(R.id.recycler_view);
        list.scrollToPosition(4); // scrolled to the end
        assertEquals(5, list.getChildCount());
        String screen = TestApp.dump(list, "");
        assertTrue(screen, screen.indexOf("New follower") < screen.indexOf("ntf_fan replied to you")
                && screen.indexOf("ntf_fan replied to you") < screen.indexOf("Fan Person liked your Tweet"));
        // a row opens the tweet, or the user when there is no tweet
        list.getChildAt(4).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectedTweetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(tweet, ((TweetParcel) opened.getParcelableExtra("selected_tweet_activity_key")).getId());
        list.getChildAt(0).performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("@ntf_fan2", ((UserProfile) opened.getParcelableExtra("user_parcel")).getHandle());

        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.clear));
        TestApp.waitFor(() -> list.getChildCount() == 0);
        TestApp.openDrawerItem(main, R.id.notifications_event);
        assertNull(TestApp.badge(main, R.id.notifications_event));
    }

    @Test
    public void quickActionsReplyLikeRetweetAndAnswerMessagesOnTheServer() throws Exception {
        SERVER.addUser("ntf_me2", "Note Me Two", false);
        SERVER.addUser("ntf_asker", "Asker", false);
        long tweet = SERVER.postTweet("ntf_me2", "question time");
        signInWithService("ntf_me2");
        long question = TestApp.json("ntf_asker", "POST", "statuses/update",
                "status=%40ntf_me2+why%3F&in_reply_to_status_id=" + tweet).getAsJsonObject().get("id").getAsLong();
        Notification reply = TestApp.waitForNotification("ntf_asker replied to you");

        // the user types into the Reply action; the system sends its PendingIntent with the text filled in
        tap(reply.actions[0], "because");
        TestApp.waitFor(() -> TestApp.api("ntf_me2", "GET", "statuses/user_timeline", "screen_name=ntf_me2").contains("because\""));
        String timeline = TestApp.api("ntf_me2", "GET", "statuses/user_timeline", "screen_name=ntf_me2");
        // the author is named in front of the text, and the reply goes under the tweet replied to
        assertTrue(timeline, timeline.contains("\"text\":\"@ntf_asker because\",") && timeline.contains("\"in_reply_to_status_id\":" + question + ","));
        // the notification now shows the conversation with the reply sent
        Notification replied = TestApp.waitForNotification(n -> n.extras.getCharSequenceArray(Notification.EXTRA_REMOTE_INPUT_HISTORY) != null);
        assertEquals("@ntf_asker because", replied.extras.getCharSequenceArray(Notification.EXTRA_REMOTE_INPUT_HISTORY)[0].toString());

        // Like and Retweet act at once, without a screen
        tap(reply.actions[2], null);
        tap(reply.actions[1], null);
        TestApp.waitFor(() -> TestApp.api("ntf_me2", "GET", "statuses/show", "id=" + question).contains("\"favorited\":true")
                && TestApp.api("ntf_me2", "GET", "statuses/show", "id=" + question).contains("\"retweeted\":true"));

        // a reply that the server refuses (the tweet is gone) tells so
        TestApp.api("ntf_asker", "POST", "statuses/destroy/" + question, "");
        tap(reply.actions[0], "still there?");
        TestApp.waitFor(() -> "Tweet sending failed".equals(ShadowToast.getTextOfLatestToast()));

        // a direct message's Reply sends the typed text back to the sender
        TestApp.api("ntf_asker", "POST", "direct_messages/new", "screen_name=ntf_me2&text=dm+me+back");
        Notification dm = TestApp.waitForNotification("ntf_asker messaged you");
        tap(dm.actions[0], "on my way");
        TestApp.waitFor(() -> TestApp.api("ntf_me2", "GET", "direct_messages/sent", "").contains("\"text\":\"on my way\""));
        assertTrue(TestApp.api("ntf_me2", "GET", "direct_messages/sent", "").contains("\"screen_name\":\"ntf_asker\""));
    }

    @Test
    public void serviceKeepsOneStreamHonoursTheSwitchesAndStops() throws Exception {
        SERVER.addUser("ntf_me3", "Note Me Three", false);
        SERVER.addUser("ntf_rt", "Re Tweeter", false);
        long tweet = SERVER.postTweet("ntf_me3", "switch test");
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.favourites_notification_key), false)
                .putBoolean(app.getString(R.string.replies_notification_key), false).commit();
        signInWithService("ntf_me3");

        TestApp.api("ntf_rt", "POST", "favorites/create", "id=" + tweet);
        TestApp.api("ntf_rt", "POST", "statuses/update", "status=%40ntf_me3+ok&in_reply_to_status_id=" + tweet);
        TestApp.api("ntf_rt", "POST", "statuses/retweet/" + tweet, "");
        TestApp.api("ntf_rt", "POST", "friendships/create", "screen_name=ntf_me3");
        // the stream keeps its order: by the follow, the others were shown or silenced.
        // Likes are off; a reply with replies off still counts as a mention; a retweet names the user but is no mention
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        TestApp.waitFor(() -> {
            titles.clear();
            for (StatusBarNotification n : manager.getActiveNotifications()) {
                if (n.getId() != 0) { // the latest one, also shown under 0
                    titles.add(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)));
                }
            }
            return titles.contains("New follower");
        });
        titles.sort(null);
        assertEquals(List.of("New follower", "ntf_rt mentioned you", "ntf_rt retweeted you"), titles);

        // each launch starts the service again; it keeps its one stream. With the master switch off, launching stops it
        Robolectric.buildActivity(LoginActivity.class).setup();
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        assertEquals(1, SERVER.openStreams("ntf_me3"));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.notifications_enable_key), false).commit();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(NotificationsService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        service = null;
        TestApp.waitFor(() -> SERVER.openStreams("ntf_me3") == 0);
    }

    /** The system sends the action's PendingIntent (with the typed text, if any); the app it opens runs. */
    private static void tap(Notification.Action action, String typed) throws Exception {
        Intent fillIn = new Intent();
        if (typed != null) {
            Bundle results = new Bundle();
            results.putCharSequence("key_text_reply", typed);
            android.app.RemoteInput.addResultsToIntent(action.getRemoteInputs(), fillIn, results);
        }
        action.actionIntent.send(RuntimeEnvironment.getApplication(), 0, fillIn);
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, launch).setup();
    }

    /** Signs in, then launches the program again as the launcher does so LoginActivity starts the service. */
    private MainActivity signInWithService(String screenName) throws Exception {
        MainActivity main = TestApp.signIn(screenName, MainActivity.class);
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationsService.class.getName(), start.getComponent().getClassName());
        service = Robolectric.buildService(NotificationsService.class, start).create().startCommand(0, 1);
        waitForStream(screenName);
        return main;
    }

    /** The server has the user's stream open. */
    private static void waitForStream(String screenName) {
        TestApp.waitFor(() -> SERVER.openStreams(screenName) == 1);
    }

    private static List<String> actions(Notification n) {
        List<String> titles = new ArrayList<>();
        if (n.actions != null) {
            for (Notification.Action a : n.actions) {
                titles.add(a.title.toString());
            }
        }
        return titles;
    }
}
