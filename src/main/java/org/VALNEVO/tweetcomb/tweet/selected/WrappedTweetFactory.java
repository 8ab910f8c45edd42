/*
 * Builds a stream entry for one tweet wrapped in a TweetItem. Its binder is a TweetItemBinder made
 * per call from the caller's services and the stored delete, block and cast collaborators.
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
 * Unlike TweetFactory, this wraps the tweet in a TweetItem. The entry's data is then not a Tweet,
 * so TweetRemover's filter never matches it.
 */
class WrappedTweetFactory implements StreamSection {

    private final Tweet tweet;

    private BlockedCallback blockCallback;
    private TweetDeletedCallback deleteCallback;
    private CastSessionManager castSessionManager;

    /**
     * Takes the same arguments in the same order as TweetFactory's constructor, so switching
     * between the two changes only the entry's data.
     */
    public WrappedTweetFactory(Tweet tweet, TweetDeletedCallback deleteCallback, BlockedCallback blockCallback, CastSessionManager castSessionManager) {
        this.tweet = tweet;
        this.deleteCallback = deleteCallback;
        this.blockCallback = blockCallback;
        this.castSessionManager = castSessionManager;
    }

    @Override
    public StreamItem createStreamItem(TweetRepository tweetRepository, ActivityNavigator activityNavigator, AccountRepository accountRepository, ThemeColors themeManager, TwitterConfigProvider twitterConfigProvider, ServiceFactory serviceFactory, DataStores dataStores) {

        TweetItemBinder tweetBinder = new TweetItemBinder(tweetRepository, activityNavigator, accountRepository, themeManager, deleteCallback, blockCallback, twitterConfigProvider, serviceFactory, dataStores, castSessionManager);

        // A new TweetItem is made per call, and its getId forwards to the tweet, so the entry's id
        // is the tweet's id even though its data is the wrapper.
        return new StreamItem(new TweetItem(tweet), tweetBinder);
    }
}
