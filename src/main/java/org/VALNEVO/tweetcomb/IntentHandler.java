/*
 * Routes incoming intents either to app screens or to background tweet and message actions.
 * handleIntent tests the intent in a fixed order (in-app content URI, twitter.com web link,
 * "action" extra, then share), and the first match wins. Notification actions retweet or like by
 * tweet id, and inline replies are posted through the status updater or message sender. A
 * successful reply posts a "Replied" notification under the tweet or profile id. The activity,
 * theme colors and action objects come from the constructor and are shared by every handler
 * method.
 */
package org.VALNEVO.tweetcomb;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import java.util.ArrayList;

import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.actions.FavoriteActions;
import org.VALNEVO.tweetcomb.actions.RetweetActions;
import org.VALNEVO.tweetcomb.actions.StatusUpdateCallback;
import org.VALNEVO.tweetcomb.actions.StatusUpdater;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.composing.ComposeTweetActivity;
import org.VALNEVO.tweetcomb.login.LoginActivity;
import org.VALNEVO.tweetcomb.messages.ConversationActivity;
import org.VALNEVO.tweetcomb.messages.Message;
import org.VALNEVO.tweetcomb.messages.MessageSender;
import org.VALNEVO.tweetcomb.messages.SendMessageCallback;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.search.SearchActivity;
import org.VALNEVO.tweetcomb.tweet.model.TweetParcel;
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetActivity;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

public class IntentHandler {
    /**
     * Serves as the context for navigation, resources, notifications and toasts in every branch.
     */
    private final FragmentActivity activity;
    private final ThemeColors themeColors;
    private final AccountRepository accountRepository;
    private final FavoriteActions likeAction;
    private final RetweetActions retweetAction;
    private StatusUpdater replyAction;
    private final MessageSender messageSender;

    public IntentHandler(FragmentActivity activity, ThemeColors themeColors, AccountRepository accountRepository, FavoriteActions likeAction, RetweetActions retweetAction, StatusUpdater replyAction, MessageSender messageSender) {
        this.activity = activity;
        this.themeColors = themeColors;
        this.accountRepository = accountRepository;
        this.likeAction = likeAction;
        this.retweetAction = retweetAction;
        this.replyAction = replyAction;
        this.messageSender = messageSender;
    }

    public static boolean isTwitterUrl(Intent intent){
        return intent.getData() != null && (intent.getData().toString().matches("^(https?)://twitter.com.*$")
                || intent.getData().toString().matches("^(https?)://mobile.twitter.com.*$"));
    }

    public static boolean isAppUri(Context context, Intent intent){
        // Only the resource string is lowercased, so the intent data must already use the same
        // case to match the prefix.
        return intent.getData() != null && intent.getData().toString().startsWith(context.getResources().getString(R.string.content_uri).toLowerCase());
    }

    public static boolean hasActionExtra(Intent intent){
        return intent.getExtras() != null && intent.getExtras().containsKey("action");
    }

    /**
     * Only a single ACTION_SEND qualifies; any other action is left to the branches before it or
     * ignored.
     */
    public static boolean isShareIntent(Intent intent){
        return Intent.ACTION_SEND.equals(intent.getAction());
    }

    /**
     * The app URI check runs first, so a URI meeting more than one test is routed as an app URI.
     * An intent matching none of the tests does nothing.
     */
    public void handleIntent(Intent intent){
        if (isAppUri(activity, intent)){
            handleAppUri(intent);
        }
        else if (isTwitterUrl(intent)){
            handleTwitterUrl(intent);
        }
        else if (hasActionExtra(intent)){
            handleAction(intent);
        }
        else if (isShareIntent(intent)) {
            handleShare(intent);
        }
    }

    /**
     * Plain text opens the composer with that text. Any image type passes the EXTRA_STREAM
     * parcelable as the initial image. Other types are ignored.
     */
    private void handleShare(Intent intent) {
        if ("text/plain".equals(intent.getType())) {
            new ActivityNavigator(activity).startActivityWithExtraAndTransition(ComposeTweetActivity.class, "initial_text_key", intent.getStringExtra(Intent.EXTRA_TEXT), false);
        }
        else if (intent.getType().startsWith("image/")) {
            new ActivityNavigator(activity).startActivityWithParcelable(ComposeTweetActivity.class, "initial_image_key", intent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    /**
     * Tweet links open the selected tweet by id and profile links open the profile by handle. Any
     * other twitter.com URL falls back to LoginActivity.
     */
    private void handleTwitterUrl(Intent intent) {
        String url = intent.getData().toString();
        if (TweetLinks.isTweetUrl(url)) {
            // isTweetUrl has already rejected URLs whose id parses to -1, so this id is a parsed
            // number.
            long tweetId = TweetLinks.getTweetId(url);
            new ActivityNavigator(activity).startActivityWithLong(SelectedTweetActivity.class, "selected_tweet_id_key", tweetId, false);
        } else if (TweetLinks.isUserUrl(url)) {
            String handle = TweetLinks.getUserHandle(url);
            new ActivityNavigator(activity).startActivityWithExtraAndTransition(UserProfileActivity.class, "user_handle", handle, false);
        } else {
            new ActivityNavigator(activity).startActivity(LoginActivity.class);
        }
    }

    private void handleAction(Intent intent) {
        if (intent.getExtras() != null) {
            // A missing "action" key becomes "", and any unlisted value falls through the switch
            // without doing anything.
            switch (intent.getExtras().getString("action","")){
                case "retweet":
                    TweetParcel retweetParcel = intent.getExtras().getParcelable("tweet_parcel");
                    // Retweet and like need only the tweet id from the parcel; the rest of the
                    // parcel is not used.
                    retweetAction.retweet(retweetParcel.getId());
                    break;
                case "reply":
                    final TweetParcel tweetParcel = intent.getExtras().getParcelable("tweet_parcel");
                    Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
                    // Typed inline text is used only on Android N and later. Otherwise the
                    // composer opens with the tweet to reply to, so the user can write the reply
                    // by hand.
                    if (remoteInput != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        replyToTweet(tweetParcel, remoteInput);
                    } else {
                        new ActivityNavigator(activity).startActivityWithParcelable(ComposeTweetActivity.class, "reply_tweet", tweetParcel);
                    }
                    break;
                case "like":
                    TweetParcel likeParcel = intent.getExtras().getParcelable("tweet_parcel");
                    likeAction.favorite(likeParcel.getId());
                    break;
                case "reply_message":
                    final UserProfile userParcel = intent.getExtras().getParcelable("user_parcel");
                    Bundle messageResult = RemoteInput.getResultsFromIntent(intent);
                    // Same rule as the tweet reply: without inline results on N or later, the
                    // conversation screen opens for that handle.
                    if (messageResult != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        replyToUser(userParcel, messageResult);
                    } else {
                        new ActivityNavigator(activity).startActivityWithExtra(ConversationActivity.class, "handle", userParcel.getHandle());
                    }
                    break;
            }
        }
    }

    private void handleAppUri(Intent intent){
        // Removing the lowercased content_uri prefix leaves a path such as "hash/#android" or
        // "mention/@bob".
        String uri = intent.getData().toString().replace(activity.getResources().getString(R.string.content_uri).toLowerCase(), "");
        int type = -1;
        // The action is the text up to and including the first "/", and the query is the rest.
        // "mention/@bob" gives "mention/" and "@bob". With no "/", indexOf is -1, so the action is
        // "" and the query is the whole string.
        String action = uri.substring(0, uri.indexOf("/") + 1);
        String query = uri.substring(action.length());

        // Each prefix maps to a type. An unknown prefix leaves type at -1, and the second switch
        // then does nothing.
        switch (action){
            case "mention/":
                type = 2;
                break;
            case "hash/":
                type = 1;
                break;
            case "link/":
                type = 0;
                break;
        }

        switch (type){
            // Type 0 opens the query as a URL in a Custom Tab with slide animations and the
            // theme's primary and accent colors. If no activity can handle it, the exception is
            // only logged.
            case 0:
                try {
                    new android.support.customtabs.CustomTabsIntent.Builder().setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left)
                            .setExitAnimations(activity, R.anim.slide_in_left, R.anim.slide_out_right)
                            .setToolbarColor(activity.getResources().getColor(themeColors.getPrimaryColor()))
                            .setSecondaryToolbarColor(activity.getResources().getColor(themeColors.getAccentColor()))
                            .addDefaultShareMenuItem()
                            .enableUrlBarHiding()
                            .build()
                            .launchUrl(activity, Uri.parse(query));
                } catch (ActivityNotFoundException e){
                    e.printStackTrace();
                }
                break;
            case 1:
                new ActivityNavigator(activity).startActivityWithExtra(SearchActivity.class, "search_query", query);
                break;
            case 2:
                // Every "@" is removed, so "@bob" opens the profile for handle "bob".
                new ActivityNavigator(activity).startActivityWithExtra(UserProfileActivity.class, "user_handle", query.replace("@", ""));
                break;
        }
    }

    /**
     * Sends the text typed into the "key_text_reply" remote input as a direct message to the
     * profile's handle. On success it posts a messaging-style notification with the sent text as
     * remote input history. On failure it shows a toast.
     */
    private void replyToUser(final UserProfile parcel, Bundle remoteInput) {
        final String reply = remoteInput.getCharSequence("key_text_reply").toString();
        messageSender.sendMessage(parcel.getHandle(), reply, new SendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                Notification repliedNotification =
                        new NotificationCompat.Builder(activity)
                                .setSmallIcon(R.drawable.reply_arrow_grey)
                                .setContentText("Replied")
                                .setColor(activity.getResources().getColor(themeColors.getPrimaryColor()))
                                .setStyle(new NotificationCompat.MessagingStyle("Reply")
                                        .addMessage(reply, System.currentTimeMillis(), accountRepository.getCurrentAccount().getName()))
                                .setRemoteInputHistory(new CharSequence[]{reply})
                                .setSortKey("tweetcomb")
                                .build();
                NotificationManager notificationManager =
                        (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                // The long profile id is cast to int, keeping its low 32 bits. Any notification
                // posted earlier under that id is updated in place.
                notificationManager.notify((int)parcel.getId(), repliedNotification);
            }

            @Override
            public void onFailure() {
                Toast.makeText(activity, "Message sending failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the Tweet from the parcel and makes sure the reply text contains the author's
     * screen name. It then posts the text as a reply to that tweet. On success a conversation
     * notification shows the original tweet followed by the reply.
     */
    private void replyToTweet(final TweetParcel tweetParcel, Bundle remoteInput) {

        String text = remoteInput.getCharSequence("key_text_reply").toString();

        final Tweet tweet = TweetParcel.toTweetData(tweetParcel);
        // A final copy is needed because text is reassigned, and only effectively final locals can
        // be captured by the anonymous callback.
        final String replyText;

        // Prefix the reply with the author's screen name if the user didn't mention them
        if (!text.toLowerCase().contains(tweet.getUser().getScreenName().toLowerCase())){
            // Example: author "bob" with typed "thanks" becomes "bob thanks". Typed "Thanks BOB"
            // is left as is, because the check ignores case.
            text = tweet.getUser().getScreenName() + " " + text;
            replyText = text;
        } else {
            replyText = text;
        }
        replyAction.updateStatus(text, tweet, new ArrayList<>(), null, new StatusUpdateCallback() {
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public void onSuccess(Tweet t) {
                Notification repliedNotification =
                        new NotificationCompat.Builder(activity)
                                .setSmallIcon(R.drawable.reply_arrow_grey)
                                .setContentText("Replied")
                                .setColor(activity.getResources().getColor(themeColors.getPrimaryColor()))
                                .setStyle(new NotificationCompat.MessagingStyle("Reply")
                                        .addMessage(tweet.getText(), tweet.getCreatedAt().getTime(), tweet.getUser().getName())
                                        .addMessage(replyText, System.currentTimeMillis(), accountRepository.getCurrentAccount().getName()))
                                .setRemoteInputHistory(new CharSequence[]{replyText})
                                .setSortKey("tweetcomb")
                                .build();
                NotificationManager notificationManager =
                        (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify((int)tweetParcel.getId(), repliedNotification);
            }

            @Override
            public void onFailure() {
                // Failure only shows a toast; the typed text is not kept for retry.
                Toast.makeText(activity, "Tweet sending failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
