/*
 * Reacts to user-stream callbacks for likes, follows, retweets, mentions, replies and direct
 * messages. Each handler first checks that the event concerns the account accountStore returns at
 * that moment and that its switch is on. It then builds PendingIntent actions, creates a
 * TwitterNotification and passes it to displayer. An int taken from tweet or user ids serves both
 * as the notification id and as the base of the PendingIntent request codes. Where an entry is
 * stored, the save comes before the show.
 */
package org.VALNEVO.tweetcomb.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.composing.ComposeTweetActivity;
import org.VALNEVO.tweetcomb.login.LoginActivity;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.tweet.StatusMapper;
import org.VALNEVO.tweetcomb.tweet.UserMapper;
import org.VALNEVO.tweetcomb.tweet.model.TweetParcel;

import twitter4j.DirectMessage;
import twitter4j.Status;
import twitter4j.User;
import twitter4j.UserMentionEntity;
import twitter4j.UserStreamAdapter;

/**
 * Turns user-stream events aimed at the current account into TwitterNotification entries. Each entry is
 * stored in notificationStore and shown through displayer, subject to the per-type switches on
 * settings. Direct messages are shown but not stored; only the sender id is recorded as unread.
 */
public class NotificationStreamListener extends UserStreamAdapter {

    /**
     * Here settings only supplies the per-type on/off switches, and displayer does the showing.
     */
    private NotificationSettings settings;
    /**
     * Owner of every Intent and PendingIntent built here.
     */
    private final Context context;
    private DataStores notificationStore;
    /**
     * Read on every event; the current account's id decides whether an event is meant for this
     * user.
     */
    private final AccountRepository accountStore;
    private final NotificationDisplayer displayer;

    public NotificationStreamListener(Context context, AccountRepository accountStore, NotificationDisplayer displayer, NotificationSettings settings, DataStores notificationStore) {
        this.context = context;
        this.accountStore = accountStore;
        this.displayer = displayer;
        this.settings = settings;
        this.notificationStore = notificationStore;
    }

    /**
     * Notifies when someone likes a tweet written by the current account. The tweet goes into the
     * entry, and the action opens the liker's profile.
     */
    @Override
    public void onFavorite(User source, User target, Status favoritedStatus) {

        if(favoritedStatus.getUser().getId() == accountStore.getCurrentAccount().getId()
                && settings.isFavouritesEnabled()){
            Intent profileIntent = new Intent(context, UserProfileActivity.class);
            profileIntent.putExtra("user_parcel", new UserProfile(UserMapper.toAuthor(source)));
            // Adding the liker id and the tweet id gives one value per liker and tweet, and the
            // cast keeps only the low 32 bits. For example, liker 7 and tweet 100 give 107, so the
            // same person liking another tweet gets a separate entry and request code.
            int uniqueId = (int) (source.getId() + favoritedStatus.getId());

            // With FLAG_UPDATE_CURRENT, a PendingIntent matching an existing one under this
            // request code has its extras replaced instead of a new one being created.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    uniqueId, profileIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Action profileAction = new NotificationCompat.Action(R.drawable.ic_action_account_box, "View Profile", pendingIntent);

            TwitterNotification notification = new TwitterNotification(
                    uniqueId,
                    source.getName() + " liked your Tweet",
                    source.getName() + " liked: " + favoritedStatus.getText(),
                    StatusMapper.toTweet(favoritedStatus),
                    null,
                    source.getBiggerProfileImageURL(),
                    NotificationType.LIKE,
                    System.currentTimeMillis());

            notificationStore.getNotifications().save(notification);
            displayer.show(notification,
                    source.getName() + " liked: " + favoritedStatus.getText(),
                    source.getName() + " liked: " + favoritedStatus.getText(),
                    profileAction);
        }
    }

    /**
     * Notifies when the current account gains a follower. The entry carries the follower as user
     * and no tweet, and the action opens the composer.
     */
    @Override
    public void onFollow(User source, User followedUser) {

        if (followedUser.getId() == accountStore.getCurrentAccount().getId()
                && settings.isFollowingEnabled()){

            Intent tweetIntent = new Intent(context, ComposeTweetActivity.class);
            // toAuthor maps the twitter4j user to the app's author, whose screen name becomes the
            // composer's initial text.
            tweetIntent.putExtra("initial_text_key", UserMapper.toAuthor(source).getScreenName());
            // The follower's id, so each follower gets an id and request code of its own.
            int uniqueId = (int) source.getId();

            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    uniqueId, tweetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Action tweetAction = new NotificationCompat.Action(R.drawable.ic_action_message, "Tweet", pendingIntent);

            String text = source.getName() + " is now following you" ;
            TwitterNotification notification = new TwitterNotification(
                    uniqueId,
                    "New follower",
                    text,
                    null,
                    UserMapper.toAuthor(source),
                    source.getBiggerProfileImageURL(),
                    NotificationType.FOLLOW,
                    System.currentTimeMillis());

            notificationStore.getNotifications().save(notification);
            displayer.show(
                    notification,
                    text,
                    text,
                    tweetAction);
        }
    }

    /**
     * Retweets of the account's own tweets are handled first; any other status is checked for a
     * mention of the account.
     */
    @Override
    public void onStatus(Status status){
        // getRetweetedStatus is read only when isRetweet is true, because && stops at the first
        // false operand.
        if(status.isRetweet() && status.getRetweetedStatus().getUser().getId() == accountStore.getCurrentAccount().getId()){
            if(settings.isRetweetsEnabled()) {
                Intent profileIntent = new Intent(context, UserProfileActivity.class);
                profileIntent.putExtra("user_parcel", new UserProfile(UserMapper.toAuthor(status.getUser())));
                // The retweet's own id, so each retweet of the same tweet gets its own entry.
                int uniqueId = (int) status.getId();

                PendingIntent pendingIntent = PendingIntent.getActivity(context,
                        uniqueId, profileIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Action profileAction = new NotificationCompat.Action(R.drawable.ic_action_account_box, "View Profile", pendingIntent);

                TwitterNotification notification = new TwitterNotification(
                        uniqueId,
                        status.getUser().getScreenName() + " retweeted you",
                        status.getText(),
                        StatusMapper.toTweet(status),
                        null,
                        status.getUser().getBiggerProfileImageURL(),
                        NotificationType.RETWEET,
                        System.currentTimeMillis());

                notificationStore.getNotifications().save(notification);
                // The shown strings add the "retweeted:" prefix, while the stored text is the
                // tweet text alone.
                displayer.show(notification,
                        status.getUser().getScreenName() + " retweeted: " + status.getText(),
                        status.getText(),
                        profileAction);
            }

            // Returning here even when retweets are switched off keeps a retweet from also being
            // reported as a mention.
            return;
        }

        // A status that names the current account in several mention entities is notified once.
        for(UserMentionEntity mentionedEntity : status.getUserMentionEntities()){

            // Statuses the current account wrote itself are skipped, so mentioning yourself never
            // notifies.
            if(mentionedEntity.getId() == accountStore.getCurrentAccount().getId()
                    && status.getUser().getId() != accountStore.getCurrentAccount().getId()){
                // Offsets 100, 101 and 102 below this id give the reply, retweet and like intents
                // request codes of their own. For a status id that casts to 5000, they are 4900,
                // 4899 and 4898.
                int uniqueId = (int) status.getId();

                // All three actions open LoginActivity with an "action" extra naming what to do
                // and the tweet as a parcel.
                Intent replyIntent = new Intent(context, LoginActivity.class);
                replyIntent.setAction(Intent.ACTION_VIEW);
                replyIntent.putExtra("action", "reply");
                replyIntent.putExtra("tweet_parcel", TweetParcel.fromTweetData(StatusMapper.toTweet(status)));
                PendingIntent replyPendingIntent = PendingIntent.getActivity(context,
                        uniqueId - 100, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Action replyAction;

                // From API 24 (N), the reply action carries a RemoteInput keyed "key_text_reply",
                // so text can be typed in the notification itself. Older versions get a plain
                // button.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                    RemoteInput replyRemoteInput = new RemoteInput
                            .Builder("key_text_reply")
                            .setLabel("Reply")
                            .build();

                    replyAction = new NotificationCompat.Action
                            .Builder(R.drawable.reply_arrow_grey, "Reply", replyPendingIntent)
                            .addRemoteInput(replyRemoteInput)
                            .build();
                }
                else {
                    replyAction = new NotificationCompat.Action(
                            R.drawable.reply_arrow_grey,
                            "Reply",
                            replyPendingIntent);
                }

                Intent retweetIntent = new Intent(context, LoginActivity.class);
                retweetIntent.setAction(Intent.ACTION_VIEW);
                retweetIntent.putExtra("action", "retweet");
                retweetIntent.putExtra("tweet_parcel", TweetParcel.fromTweetData(StatusMapper.toTweet(status)));
                PendingIntent retweetPendingIntent = PendingIntent.getActivity(context,
                        uniqueId - 101, retweetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Action retweetAction = new NotificationCompat.Action(R.drawable.ic_retweet, "Retweet", retweetPendingIntent);

                Intent likeIntent = new Intent(context, LoginActivity.class);
                likeIntent.setAction(Intent.ACTION_VIEW);
                likeIntent.putExtra("action", "like");
                likeIntent.putExtra("tweet_parcel", TweetParcel.fromTweetData(StatusMapper.toTweet(status)));
                PendingIntent likePendingIntent = PendingIntent.getActivity(context,
                        uniqueId - 102, likeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Action likeAction = new NotificationCompat.Action(R.drawable.heart_grey, "Like", likePendingIntent);

                // An in-reply-to id of -1 means the status replies to nothing. A reply to the
                // account with replies switched off falls through to the mention branch, so it is
                // reported as a mention when mentions are on.
                if(status.getInReplyToStatusId() != -1
                        && status.getInReplyToUserId() == accountStore.getCurrentAccount().getId()
                        && settings.isRepliesEnabled()) {
                    TwitterNotification notification = new TwitterNotification(
                            uniqueId,
                            status.getUser().getScreenName() + " replied to you",
                            status.getText(),
                            StatusMapper.toTweet(status),
                            null,
                            status.getUser().getBiggerProfileImageURL(),
                            NotificationType.REPLY,
                            System.currentTimeMillis());

                    notificationStore.getNotifications().save(notification);
                    displayer.show(notification,
                              status.getText(),
                              status.getText(),
                              replyAction,
                              retweetAction,
                              likeAction);
                } else if (settings.isMentionsEnabled()){
                    TwitterNotification notification = new TwitterNotification(
                            uniqueId,
                            status.getUser().getScreenName() + " mentioned you",
                            status.getText(),
                            StatusMapper.toTweet(status),
                            null,
                            status.getUser().getBiggerProfileImageURL(),
                            NotificationType.MENTION,
                            System.currentTimeMillis());

                    notificationStore.getNotifications().save(notification);
                    displayer.show(notification,
                            status.getText(),
                            status.getText(),
                            replyAction,
                            retweetAction,
                            likeAction);
                }
                break;
            }
        }
    }

    /**
     * Notifies about direct messages sent to the current account, with a reply action and a
     * profile action.
     */
    @Override
    public void onDirectMessage(DirectMessage message) {
        // Runs the adapter's own handler before any checks.
        super.onDirectMessage(message);

        if ( message.getRecipientId() == accountStore.getCurrentAccount().getId()  && settings.isDmEnabled() ) {
            // The sender id, so all messages from one sender share an id. The profile action uses
            // this value as its request code, and reply uses uniqueId - 100.
            int uniqueId = (int) message.getSender().getId();

            Intent replyIntent = new Intent(context, LoginActivity.class);
            replyIntent.setAction(Intent.ACTION_VIEW);
            replyIntent.putExtra("action", "reply_message");
            replyIntent.putExtra("user_parcel", new UserProfile(UserMapper.toAuthor(message.getSender())));
            PendingIntent replyPendingIntent = PendingIntent.getActivity(context,
                    uniqueId - 100, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Action replyAction;

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                RemoteInput replyRemoteInput = new RemoteInput
                        .Builder("key_text_reply")
                        .setLabel("Reply")
                        .build();

                replyAction = new NotificationCompat.Action
                        .Builder(R.drawable.reply_arrow_grey, "Reply", replyPendingIntent)
                        .addRemoteInput(replyRemoteInput)
                        .build();
            }
            else {
                replyAction = new NotificationCompat.Action(
                        R.drawable.reply_arrow_grey,
                        "Reply",
                        replyPendingIntent);
            }

            Intent profileIntent = new Intent(context, UserProfileActivity.class);
            profileIntent.putExtra("user_parcel", new UserProfile(UserMapper.toAuthor(message.getSender())));
            PendingIntent profilePendingIntent = PendingIntent.getActivity(context,
                    uniqueId, profileIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Action profileAction = new NotificationCompat.Action(R.drawable.ic_action_account_box, "View Profile", profilePendingIntent);

            // Unlike the other types, the timestamp is the message's creation time rather than the
            // time the event arrived.
            TwitterNotification notification = new TwitterNotification(
                    uniqueId,
                    message.getSender().getScreenName() + " messaged you",
                    message.getText(),
                    null,
                    null,
                    message.getSender().getBiggerProfileImageURL(),
                    NotificationType.MESSAGE,
                    message.getCreatedAt().getTime());

            displayer.show(notification,
                    message.getText(),
                    message.getText(),
                    replyAction,
                    profileAction);

            notificationStore.getUnreadMessages().save(message.getSender().getId());
        }
    }
}
