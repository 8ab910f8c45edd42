/*
 * Turns one tweet into a stream entry. Its binder is a TweetItemBinder, built on each call from
 * the caller's repositories, navigator, theme and services and from the delete callback, block
 * callback and cast session manager stored at construction.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.application.api.ServiceFactory;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.cast.CastSessionManager;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.stream.StreamItem;
import org.VALNEVO.tweetcomb.tweet.TweetRepository;
import org.VALNEVO.tweetcomb.tweet.rendering.BlockedCallback;
import org.VALNEVO.tweetcomb.tweet.rendering.TweetDeletedCallback;
import org.VALNEVO.tweetcomb.tweet.rendering.TweetItemBinder;

/**
 * The entry's data is the raw Tweet, which TweetRemover's filter can match. SelectedTweetFactory
 * builds the same kind of entry.
 */
public class TweetFactory implements StreamSection {

    private final Tweet tweet;

    private BlockedCallback blockCallback;
    private TweetDeletedCallback deleteCallback;
    private CastSessionManager castSessionManager;

    /**
     * Public, unlike SelectedTweetFactory's constructor, so callers outside this package can
     * create it.
     */
    public TweetFactory(Tweet tweet, TweetDeletedCallback deleteCallback, BlockedCallback blockCallback, CastSessionManager castSessionManager) {
        this.tweet = tweet;
        this.deleteCallback = deleteCallback;
        this.blockCallback = blockCallback;
        this.castSessionManager = castSessionManager;
    }

    @Override
    public StreamItem createStreamItem(TweetRepository tweetRepository, ActivityNavigator activityNavigator, AccountRepository accountRepository, ThemeColors themeManager, TwitterConfigProvider twitterConfigProvider, ServiceFactory serviceFactory, DataStores dataStores) {

        // The argument order must match TweetItemBinder's constructor. The stored callbacks pass
        // through unchanged, so deletion and block handling depend wholly on what the creator
        // supplied, such as ItemRemover or TweetRemover.
        TweetItemBinder tweetBinder = new TweetItemBinder(tweetRepository, activityNavigator, accountRepository, themeManager, deleteCallback, blockCallback, twitterConfigProvider, serviceFactory, dataStores, castSessionManager);

        return new StreamItem(tweet, tweetBinder);
    }
}
