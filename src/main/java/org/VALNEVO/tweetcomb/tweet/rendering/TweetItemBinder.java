/*
 * Binds stream items that show a tweet into TweetViewHolder rows. bind accepts either a Tweet or a
 * TweetItem wrapping one. It sets click listeners that open the selected-tweet screen, shows the
 * retweeter and renders the original tweet for retweets, then hands off to TweetBinder.bindTweet.
 * The collaborators given to the constructor are stored and reused on every bind, along with the
 * caches read from DataStores.
 */
package org.VALNEVO.tweetcomb.tweet.rendering;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.application.api.ServiceFactory;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.cast.CastSessionManager;
import org.VALNEVO.tweetcomb.stream.StreamBinder;
import org.VALNEVO.tweetcomb.tweet.TweetRepository;
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetActivity;
import org.VALNEVO.tweetcomb.tweet.selected.TweetItem;
import org.VALNEVO.tweetcomb.tweet.model.TweetParcel;
import org.VALNEVO.tweetcomb.tweet.view.TweetViewHolder;
import org.VALNEVO.tweetcomb.tweet2.StreamItem;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

public class TweetItemBinder implements StreamBinder {

  private TweetRepository tweetStore;
  private ActivityNavigator navigator;
  private AccountRepository accountManager;
  private final ThemeColors themeColors;
  private final TweetDeletedCallback deleteCallback;
  private final BlockedCallback blockCallback;
  private TwitterConfigProvider twitterConfigProvider;
  private ServiceFactory serviceFactory;
  private DataStores dataStores;
  private CastSessionManager castManager;

  public TweetItemBinder(TweetRepository tweetStore, ActivityNavigator navigator, AccountRepository accountManager, ThemeColors themeColors, TweetDeletedCallback deleteCallback, BlockedCallback blockCallback, TwitterConfigProvider twitterConfigProvider, ServiceFactory serviceFactory, DataStores dataStores, CastSessionManager castManager) {
    this.tweetStore = tweetStore;
    this.navigator = navigator;
    this.accountManager = accountManager;
    this.themeColors = themeColors;
    this.deleteCallback = deleteCallback;
    this.blockCallback = blockCallback;
    this.twitterConfigProvider = twitterConfigProvider;
    this.serviceFactory = serviceFactory;
    this.dataStores = dataStores;
    this.castManager = castManager;
  }

  @Override
  public void bind(RecyclerView.ViewHolder viewHolder, StreamItem streamItem) {
    // The adapter must pass a TweetViewHolder, and any item that is not a Tweet must be a
    // TweetItem; otherwise a cast throws ClassCastException.
    final TweetViewHolder holder = (TweetViewHolder) viewHolder;

    final Tweet tweet;

    if (streamItem instanceof Tweet) {
      tweet = (Tweet) streamItem;
    } else {
      TweetItem tweetItem = (TweetItem) streamItem;
      tweet = tweetItem.getTweet();
    }

    // Each of the four views gets its own listener holding the outer tweet. For a retweet, that is
    // the wrapping tweet, not the original shown in the row.
    holder.getContainer().setOnClickListener(new TweetClickListener(tweet));
    holder.getBodyText().setOnClickListener(new TweetClickListener(tweet));
    holder.getNameText().setOnClickListener(new TweetClickListener(tweet));
    holder.getHandleText().setOnClickListener(new TweetClickListener(tweet));

    // A retweet shows the retweeter's name and renders the original tweet
    Tweet displayTweet;
    // For a retweet the body, author and actions below come from the original status, while the
    // "retweeted by" label takes the retweeting user's name from the outer tweet.
    if (tweet.getRetweetedStatus() != null) {
      displayTweet = tweet.getRetweetedStatus();

      holder.getRetweetedByIcon().setVisibility(View.VISIBLE);
      holder.getRetweetedByText().setVisibility(View.VISIBLE);
      holder.getRetweetedByText().setText(tweet.getUser().getName());
    } else {
      displayTweet = tweet;

      // Both retweet views are hidden explicitly, so a recycled row that last showed a retweet
      // loses the label.
      holder.getRetweetedByIcon().setVisibility(View.GONE);
      holder.getRetweetedByText().setVisibility(View.GONE);
    }

    // The action managers are fetched from serviceFactory on every bind. The block and mute
    // managers receive the same DataStores whose blocked and muted caches decide the menu titles.
    TweetBinder.bindTweet(
        navigator,
        displayTweet,
        holder,
        tweetStore,
        accountManager,
        themeColors,
        deleteCallback,
        blockCallback,
        twitterConfigProvider,
        serviceFactory.retweetActions(),
        serviceFactory.favoriteActions(),
        serviceFactory.blockManager(dataStores),
        serviceFactory.statusDeleter(),
        serviceFactory.muteManager(dataStores),
        dataStores.getBlockedIds(),
        dataStores.getMutedIds(),
        dataStores.getTwitLonger(),
        castManager
    );
  }

  /**
   * A non-static inner class, so it can start activities through the binder's navigator; it holds
   * only the tweet it was made for.
   */
  private class TweetClickListener implements View.OnClickListener {

    private final Tweet tweet;

    public TweetClickListener(Tweet tweet) {
      this.tweet = tweet;
    }

    @Override
    public void onClick(View v) {
      // The tweet is converted to TweetParcel only when clicked and passed under
      // "selected_tweet_activity_key".
      navigator.startActivityWithParcelable(
          SelectedTweetActivity.class,
          "selected_tweet_activity_key",
          TweetParcel.fromTweetData(tweet)
      );
    }
  }
}
