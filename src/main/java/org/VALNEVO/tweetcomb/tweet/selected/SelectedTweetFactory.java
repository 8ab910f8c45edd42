/*
 * Builds the stream entry for the selected tweet. Every call creates a TweetItemBinder from the
 * services passed in plus the delete, block and cast collaborators fixed at construction, and
 * returns it in an entry with the stored tweet.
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
 * Puts the Tweet itself in the entry as data, as TweetFactory does. TweetRemover's instanceof
 * check matches such entries, but not the TweetItem wrappers made by WrappedTweetFactory.
 */
public class SelectedTweetFactory implements StreamSection {

    private final Tweet tweet;

    private BlockedCallback blockCallback;
    private TweetDeletedCallback deleteCallback;
    private CastSessionManager castSessionManager;

    /**
     * Package-private, unlike the public TweetFactory constructor, so only code in this package
     * can create one.
     */
    SelectedTweetFactory(Tweet tweet, TweetDeletedCallback deleteCallback, BlockedCallback blockCallback, CastSessionManager castSessionManager) {
        this.tweet = tweet;
        this.deleteCallback = deleteCallback;
        this.blockCallback = blockCallback;
        this.castSessionManager = castSessionManager;
    }

    @Override
    public StreamItem createStreamItem(TweetRepository tweetRepository, ActivityNavigator activityNavigator, AccountRepository accountRepository, ThemeColors themeManager, TwitterConfigProvider twitterConfigProvider, ServiceFactory serviceFactory, DataStores dataStores) {

        // A new binder is made per call. The stream-level services come from the caller, while the
        // callbacks and cast manager are the ones this factory was built with, so every entry it
        // yields reports deletions and blocks to the same handlers.
        TweetItemBinder tweetBinder = new TweetItemBinder(tweetRepository, activityNavigator, accountRepository, themeManager, deleteCallback, blockCallback, twitterConfigProvider, serviceFactory, dataStores, castSessionManager);

        return new StreamItem(tweet, tweetBinder);
    }
}
