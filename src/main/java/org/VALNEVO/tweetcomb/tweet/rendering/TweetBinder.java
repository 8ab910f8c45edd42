/*
 * Fills a TweetViewHolder from one Tweet and wires up its controls. bindTweet takes the context
 * from the holder's media container, then binds the author, media, body, quoted tweet and actions
 * in turn, and finally shows or hides the annotation row. Action binding sets the retweet and
 * favorite counts and toggles, the reply button, and a popup menu whose share, delete, mute, block
 * and message entries call the managers passed in. Results reach the caller through
 * TweetDeletedCallback and BlockedCallback. Body text goes through HtmlTextFormatter and Linkify,
 * so URLs, hashtags and mentions become links under the app's content URI.
 */
package org.VALNEVO.tweetcomb.tweet.rendering;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.PopupMenu;
import android.text.util.Linkify;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.varunest.sparkbutton.SparkEventListener;

import java.util.regex.Pattern;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.actions.FavoriteActions;
import org.VALNEVO.tweetcomb.actions.RetweetActions;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.cast.CastSessionManager;
import org.VALNEVO.tweetcomb.composing.ComposeNavigator;
import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.images.ThumbnailGridBuilder;
import org.VALNEVO.tweetcomb.messages.ConversationActivity;
import org.VALNEVO.tweetcomb.muting.MuteCallback;
import org.VALNEVO.tweetcomb.muting.MuteManager;
import org.VALNEVO.tweetcomb.muting.UnMuteCallback;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;
import org.VALNEVO.tweetcomb.tweet.BlockCallback;
import org.VALNEVO.tweetcomb.tweet.BlockManager;
import org.VALNEVO.tweetcomb.tweet.TweetRepository;
import org.VALNEVO.tweetcomb.tweet.QuotedTweetViewController;
import org.VALNEVO.tweetcomb.tweet.UnblockCallback;
import org.VALNEVO.tweetcomb.tweet.model.TweetParcel;
import org.VALNEVO.tweetcomb.tweet.view.TweetViewHolder;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.twitlonger.TwitLongerCallback;
import org.VALNEVO.tweetcomb.twitlonger.TwitLongerClient;
import org.VALNEVO.tweetcomb.twitlonger.TwitLongerPost;
import org.VALNEVO.tweetcomb.util.HtmlTextFormatter;

public class TweetBinder {

  /**
   * Called for every bind of a possibly recycled holder, so each helper sets both the visible and
   * the hidden state of its views rather than relying on defaults. The context of the holder's
   * media container must be an Activity, because bindActions casts it.
   */
  public static void bindTweet(final ActivityNavigator navigator,
                               final Tweet tweet,
                               final TweetViewHolder holder,
                               TweetRepository tweetStore,
                               final AccountRepository accountManager,
                               final ThemeColors themeColors,
                               final TweetDeletedCallback deleteCallback,
                               final BlockedCallback blockCallback,
                               final TwitterConfigProvider twitterConfigProvider,
                               RetweetActions retweetActions,
                               FavoriteActions favoriteActions,
                               BlockManager blockManager,
                               StatusDeleter statusDeleter,
                               MuteManager muteManager,
                               Cache blockedCache,
                               Cache mutedCache,
                               Cache<TwitLongerPost> twitLongerPosts,
                               CastSessionManager castSessionManager) {
    // This one context serves as a plain Context for colors and resources and, through the cast
    // below, as the Activity that starts the reply composer.
    final Context context = holder.getMediaContainer().getContext();

    bindAuthor(navigator, tweet, holder);
    bindMedia(tweet, holder, castSessionManager);
    bindBody(tweet, holder, context, themeColors, twitterConfigProvider, twitLongerPosts);
    bindQuotedTweet(tweet, holder, tweetStore, navigator);
    bindActions((Activity)context, accountManager, tweet, holder, context, deleteCallback, blockCallback, themeColors, retweetActions, favoriteActions, blockManager, statusDeleter, muteManager, blockedCache, mutedCache, navigator);

    // The text and the icon are toggled together, so a recycled row never keeps the annotation of
    // the tweet it showed before.
    if (tweet.getAnnotation() != null) {
      holder.getAnnotationText().setVisibility(View.VISIBLE);
      holder.getAnnotationIcon().setVisibility(View.VISIBLE);
      holder.getAnnotationText().setText(tweet.getAnnotation());
    } else {
      holder.getAnnotationText().setVisibility(View.GONE);
      holder.getAnnotationIcon().setVisibility(View.GONE);
    }
  }

  /**
   * Sets the name, handle, avatar and verified badge, and makes the avatar open the author's
   * profile.
   */
  private static void bindAuthor(final ActivityNavigator navigator, final Tweet tweet, final TweetViewHolder holder) {
    // Name and handle go through the same HtmlTextFormatter as the body text before they are
    // shown.
    holder.getNameText().setText(HtmlTextFormatter.format(tweet.getUser().getName()));
    holder.getHandleText().setText(HtmlTextFormatter.format(tweet.getUser().getScreenName()));

    // A new ImageLoader is created on every bind and loads the profile image URL into the avatar
    // view.
    new ImageLoader().loadFit(tweet.getUser().getProfileImageUrl(), holder.getAvatar());

    // The else branch is needed so that a recycled row that last showed a verified user hides the
    // badge again.
    if (tweet.getUser().isVerified() == true) {
      holder.getVerifiedBadge().setVisibility(View.VISIBLE);
    } else {
      holder.getVerifiedBadge().setVisibility(View.GONE);
    }

    holder.getAvatar().setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // The profile is built from the tweet's user when the avatar is clicked, not at bind time,
        // and is passed under "user_parcel".
        final UserProfile userProfile = new UserProfile(tweet.getUser());
        navigator.startActivityWithParcelable(UserProfileActivity.class, "user_parcel", userProfile);
      }
    });
  }

  /**
   * Binds retweet, favorite and reply from the tweet's current counts and flags, then builds the
   * overflow menu. Toggle listeners call the action services and update the count text locally;
   * they never wait for or read a server reply.
   */
  private static void bindActions(final Activity activity,
                                  AccountRepository accountManager,
                                  final Tweet tweet,
                                  final TweetViewHolder holder,
                                  final Context context,
                                  TweetDeletedCallback deleteCallback,
                                  BlockedCallback blockCallback,
                                  final ThemeColors themeColors,
                                  final RetweetActions retweetActions,
                                  final FavoriteActions favoriteActions,
                                  final BlockManager blockManager,
                                  final StatusDeleter statusDeleter,
                                  final MuteManager muteManager,
                                  final Cache blockedCache,
                                  final Cache mutedCache,
                                  ActivityNavigator navigator) {

    // The initial count, checked state and color all come from the bound tweet. The listeners
    // below repeat the same three steps for each toggle.
    holder.getRetweetCount().setText(CountFormatter.formatCount(tweet.getRetweetCount()));
    holder.getRetweetButton().setChecked(tweet.isRetweeted());
    setActionColor(context, holder.getRetweetCount(), tweet.isRetweeted(), R.color.retweet_button_secondary_color);

    holder.getRetweetButton().setEventListener(new SparkEventListener() {
      @Override
      public void onEvent(ImageView button, boolean buttonState) {
        // The shown count is derived from the bound count, not from a server reply. For example,
        // 41 retweets shows 42 when checked and 41 again when unchecked; when the bound count
        // already holds the user's retweet, 42 shows 41 when unchecked and 42 again when checked.
        if (buttonState) {
          // The retweet request is sent before the count text changes, and its result is not
          // checked here, so the shown count moves at once.
          retweetActions.retweet(tweet.getId());
          holder.getRetweetCount().setText(CountFormatter.formatCount(tweet.getRetweetCount() + (tweet.isRetweeted() ? 0 : 1)));
        } else  {
          retweetActions.unretweet(tweet.getId());
          holder.getRetweetCount().setText(CountFormatter.formatCount(tweet.getRetweetCount() - (tweet.isRetweeted() ? 1 : 0)));
        }

        // The color follows buttonState rather than tweet.isRetweeted(), so it matches the toggle
        // the user just set.
        setActionColor(context, holder.getRetweetCount(), buttonState, R.color.retweet_button_secondary_color);
      }
    });

    holder.getFavoriteCount().setText(CountFormatter.formatCount(tweet.getFavoriteCount()));
    holder.getFavoriteButton().setChecked(tweet.isFavorited());
    setActionColor(context, holder.getFavoriteCount(), tweet.isFavorited(), R.color.heart_button_secondary_color);

    holder.getFavoriteButton().setEventListener(new SparkEventListener() {
      @Override
      public void onEvent(ImageView button, boolean buttonState) {
        // Same rule as retweets: the count holds the user's favorite only while checked.
        if (buttonState) {
          // The favorite request, like the retweet request, is fired before the count is updated,
          // and nothing here waits for it.
          favoriteActions.favorite(tweet.getId());
          holder.getFavoriteCount().setText(CountFormatter.formatCount(tweet.getFavoriteCount() + (tweet.isFavorited() ? 0 : 1)));
        } else  {
          favoriteActions.unfavorite(tweet.getId());
          holder.getFavoriteCount().setText(CountFormatter.formatCount(tweet.getFavoriteCount() - (tweet.isFavorited() ? 1 : 0)));
        }

        setActionColor(context, holder.getFavoriteCount(), buttonState, R.color.heart_button_secondary_color);
      }
    });

    holder.getReplyButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The reply is built from a TweetParcel of the displayed tweet; the reply button view and
        // the theme colors are passed to the composer as well.
        ComposeNavigator.startReply(activity, holder.getReplyButton(), TweetParcel.fromTweetData(tweet), themeColors);
      }
    });

    bindMenu(accountManager, tweet, holder, deleteCallback, blockCallback, blockManager, statusDeleter, muteManager, blockedCache, mutedCache, navigator);
  }

  /**
   * Builds one PopupMenu per bind, sets up its items for the author and the current account, and
   * shows it when the more button is clicked. The block and mute flags are read from the caches
   * once, here, so both the menu titles and the choice between block and unblock (or mute and
   * unmute) reflect the state at bind time until the row is bound again.
   */
  private static void bindMenu(AccountRepository accountManager, final Tweet tweet, final TweetViewHolder holder, final TweetDeletedCallback deleteCallback, final BlockedCallback blockCallback, final BlockManager blockManager, final StatusDeleter statusDeleter, final MuteManager muteManager, Cache blockedCache, Cache mutedCache, final ActivityNavigator navigator) {
    // The menu is inflated now and only shown later, so all title and visibility changes below
    // must happen before the click.
    final PopupMenu popupMenu = new PopupMenu(holder.getMoreButton().getContext(), holder.getMoreButton());
    popupMenu.getMenuInflater().inflate(R.menu.more_tweet_options, popupMenu.getMenu());

    // Both caches are looked up by the author's user id; the results are captured as finals for
    // use in the click listener.
    final boolean blocked = blockedCache.contains(tweet.getUser().getId());
    final boolean muted = mutedCache.contains(tweet.getUser().getId());

    // Block, mute and message only apply to other users; delete only to own tweets
    if (accountManager.getCurrentAccount().getId() != tweet.getUser().getId()) {
      final String userHandle = tweet.getUser().getScreenName();
      // The title is "Block " or "Unblock " followed by the screen name, chosen by the cached
      // flag; the mute title is formed the same way.
      popupMenu.getMenu().findItem(R.id.block_user).setTitle((blocked ? "Unblock" : "Block") + " " + userHandle);
      popupMenu.getMenu().findItem(R.id.mute_user).setTitle((muted ? "Unmute" : "Mute") + " " + userHandle);
      // Delete stays visible only on the current account's own tweets, as the menu was inflated.
      popupMenu.getMenu().findItem(R.id.delete_tweet).setVisible(false);
      popupMenu.getMenu().findItem(R.id.direct_message_user).setTitle("Message " + userHandle);
    } else {
      // On the account's own tweets the block, mute and message entries are hidden, leaving share
      // and delete.
      popupMenu.getMenu().findItem(R.id.block_user).setVisible(false);
      popupMenu.getMenu().findItem(R.id.mute_user).setVisible(false);
      popupMenu.getMenu().findItem(R.id.direct_message_user).setVisible(false);
    }

    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        // Every click, including an id not handled below, returns true, so the menu treats it as
        // consumed.
        switch (item.getItemId()) {
          case R.id.share_tweet:
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares the tweet's status URL as plain text through the system chooser, started from
            // the row's context.
            sendIntent.putExtra(Intent.EXTRA_TEXT, tweet.getStatusUrl());
            sendIntent.setType("text/plain");
            holder.getContainer().getContext().startActivity(Intent.createChooser(sendIntent, "Share tweet"));
            break;
          case R.id.delete_tweet:
            // Deletion runs asynchronously; on success deleteCallback receives the id on the main
            // thread, and the row is not changed here.
            statusDeleter.deleteStatus(tweet.getId(), deleteCallback);
            break;
          case R.id.mute_user:
            // The captured muted flag picks unmute or mute. Neither path updates this menu, so its
            // title is only recomputed on a later bind.
            if (muted) {
              muteManager.unMute(tweet.getUser().getId(), new UnMuteCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                }
              });
            } else {
              muteManager.mute(tweet.getUser().getId(), new MuteCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                }
              });
            }
            break;
          case R.id.block_user:
            // The captured blocked flag picks the request. Only a successful block reports back,
            // through blockCallback with the author's id; an unblock reports nothing to the
            // caller.
            if (blocked) {
              blockManager.unblock(tweet.getUser().getId(), new UnblockCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                }
              });
            } else {
              blockManager.block(tweet.getUser().getId(), new BlockCallback() {
                @Override
                public void onSuccess() {
                  blockCallback.onBlocked(tweet.getUser().getId());
                }

                @Override
                public void onFailure() {
                }
              });
            }
            break;
          case R.id.direct_message_user:
            // Opens the conversation screen with the author's screen name passed as the "handle"
            // extra.
            navigator.startActivityWithExtra(ConversationActivity.class, "handle", tweet.getUser().getScreenName());
            break;
        }

        return true;
      }
    });

    // The more button only shows the menu that was prepared above; a later bind replaces both the
    // menu and this listener.
    holder.getMoreButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        popupMenu.show();
      }
    });
  }

  /**
   * Shows the quoted tweet if the status is embedded or its id is non-zero, so a quote with only
   * an id is still shown. Both values go to a new QuotedTweetViewController, and refresh() fills
   * the container.
   */
  private static void bindQuotedTweet(Tweet tweet, TweetViewHolder holder, TweetRepository tweetStore, ActivityNavigator navigator) {
    if (tweet.getQuotedStatus() != null || tweet.getQuotedTweetId() != 0) {
      holder.getQuotedTweetContainer().setVisibility(View.VISIBLE);
      QuotedTweetViewController quoteController = new QuotedTweetViewController(
          holder.getQuotedTweetContainer(),
          tweet.getQuotedTweetId(),
          tweet.getQuotedStatus(),
          tweetStore,
          navigator
      );
      quoteController.refresh();
    } else {
      holder.getQuotedTweetContainer().setVisibility(View.GONE);
    }
  }

  /**
   * Chooses the body text. It is the tweet's own text unless the tweet has a TwitLonger id. Then
   * the full post is used if the cache holds it under the tweet's id; otherwise a button is shown
   * that fetches the post on click and replaces the body text. getTwitLongerId() must not return
   * null, since isEmpty() is called on it.
   */
  private static void bindBody(final Tweet tweet, final TweetViewHolder holder, final Context context, final ThemeColors themeColors, final TwitterConfigProvider config, final Cache<TwitLongerPost> twitLongerCache) {
    String body = tweet.getText();

    if (tweet.getTwitLongerId().isEmpty()) {
      holder.getTwitLongerButton().setVisibility(View.GONE);
    } else {
      // The cache is looked up by the tweet's id, while the fetch below asks for the post by its
      // TwitLonger id.
      TwitLongerPost twitLongerPost = twitLongerCache.get(tweet.getId());

      if (twitLongerPost != null) {
        body = twitLongerPost.getContent();
        holder.getTwitLongerButton().setVisibility(View.GONE);
      } else {
        holder.getTwitLongerButton().setVisibility(View.VISIBLE);
        // This listener is set only when the button is shown; the two other branches hide the
        // button and leave any earlier listener in place.
        holder.getTwitLongerButton().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // A new client is made for each click and is given the same cache the lookup above
            // reads from.
            TwitLongerClient client = new TwitLongerClient(config, twitLongerCache);
            client.fetchPost(tweet.getTwitLongerId(), new TwitLongerCallback() {
              @Override
              public void onSuccess(TwitLongerPost twitLongerPost) {
                // On success the button is hidden and the body is relinkified with the full post,
                // replacing the short text set at bind time.
                holder.getTwitLongerButton().setVisibility(View.GONE);
                linkifyText(holder, context, themeColors, twitLongerPost.getContent());
              }

              @Override
              public void onError(MessageProvider message) {

              }
            });
          }
        });
      }
    }

    // Runs on every path, so the short text is shown at once even while a TwitLonger fetch is
    // still pending.
    linkifyText(holder, context, themeColors, body);
  }

  /**
   * Hides the media area only when the photo, media and YouTube lists are all empty; any one
   * non-empty list shows it and builds a new thumbnail grid from all three.
   */
  private static void bindMedia(Tweet tweet, TweetViewHolder holder, CastSessionManager castSessionManager) {
    if (tweet.getPhotos().isEmpty() && tweet.getMedia().isEmpty() && tweet.getYoutubeVideos().isEmpty()) {
      // The old thumbnails are removed so a recycled row does not keep the previous tweet's media
      // while hidden.
      holder.getMediaContainer().removeAllViews();
      holder.getMediaContainer().setVisibility(View.GONE);
    } else {
      holder.getMediaContainer().setVisibility(View.VISIBLE);
      new ThumbnailGridBuilder().populate(
          holder.getMediaContainer().getContext(),
          holder.getMediaContainer(),
          tweet.getPhotos(),
          tweet.getMedia(),
          tweet.getYoutubeVideos(),
          castSessionManager
      );
    }
  }

  /**
   * Sets the formatted text, then runs three Linkify passes: web URLs, hashtags and mentions. Each
   * link target is the content_uri string plus a path prefix, followed by the whole matched text.
   * For example, "#news" links to content_uri + "hash/#news", with the # sign kept. The two
   * patterns accept only ASCII letters, digits, underscore and hyphen, so a tag stops at the first
   * other character.
   */
  private static void linkifyText(TweetViewHolder holder, Context context, ThemeColors themeColors, String text) {
    holder.getBodyText().setText(HtmlTextFormatter.format(text));
    Linkify.addLinks(holder.getBodyText(), Patterns.WEB_URL, context.getResources().getString(R.string.content_uri) + "link/");

    Pattern hashtagPattern = Pattern.compile("#([A-Za-z0-9_-]+)");
    Linkify.addLinks(holder.getBodyText(), hashtagPattern, context.getResources().getString(R.string.content_uri) + "hash/");

    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    Linkify.addLinks(holder.getBodyText(), mentionPattern, context.getResources().getString(R.string.content_uri) + "mention/");

    // Link color comes from the theme's dark accent color resource and is applied after all three
    // passes.
    holder.getBodyText().setLinkTextColor(holder.getBodyText().getContext().getResources().getColor(themeColors.getAccentDarkColor()));  }

  /**
   * Colors a count label: when active it uses the given color resource; otherwise it uses the
   * theme's secondary text color.
   */
  private static void setActionColor(Context context, TextView text, boolean state, int activeColorId) {
    if (state) {
      text.setTextColor(context.getResources().getColor(activeColorId));
    } else {
      TypedValue typedValue = new TypedValue();
      // Inactive counts use the theme's textColorSecondary, falling back to opaque white.
      TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[] { android.R.attr.textColorSecondary });
      int color = a.getColor(0, Color.WHITE);
      // The TypedArray must be recycled after reading; the color has already been copied into a
      // local.
      a.recycle();
      text.setTextColor(color);
    }
  }

}
