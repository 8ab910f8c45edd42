/*
 * Wraps each tweet of a list in a stream row and returns the rows together with the view factory
 * that draws tweet rows. The binder is built once in the constructor from all its collaborators,
 * so every StreamData this converter makes shares it and its delete and block callbacks.
 */
package org.VALNEVO.tweetcomb.tweet.view;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.application.api.ServiceFactory;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.cast.CastSessionManager;
import org.VALNEVO.tweetcomb.stream.StreamConverter;
import org.VALNEVO.tweetcomb.stream.StreamData;
import org.VALNEVO.tweetcomb.stream.StreamItem;
import org.VALNEVO.tweetcomb.tweet.TweetRepository;
import org.VALNEVO.tweetcomb.tweet.rendering.BlockedCallback;
import org.VALNEVO.tweetcomb.tweet.rendering.TweetDeletedCallback;
import org.VALNEVO.tweetcomb.tweet.rendering.TweetItemBinder;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

/**
 * Turns a page of tweets into stream rows, each bound by one shared TweetItemBinder.
 */
public class TweetStreamProvider implements StreamConverter<List<Tweet>> {

    private final TweetItemBinder binder;

    public TweetStreamProvider(TweetRepository tweetStore, ActivityNavigator navigator, AccountRepository accountManager, ThemeColors themeColors, TweetDeletedCallback deleteCallback, BlockedCallback blockCallback, TwitterConfigProvider twitterConfigProvider, ServiceFactory serviceFactory, DataStores dataStores, CastSessionManager castManager) {
        this.binder = new TweetItemBinder(tweetStore, navigator, accountManager, themeColors, deleteCallback, blockCallback, twitterConfigProvider, serviceFactory, dataStores, castManager);
    }

    @Override
    public StreamData convert(List<Tweet> data) {
        // A fresh StreamData is made on each call. An empty list yields one with no items but with
        // the Tweet factory still registered, and a null list throws NullPointerException at the
        // loop.
        StreamData streamData = new StreamData();
        List<StreamItem> items = new ArrayList<>();
        for (Tweet tweet : data) {
            items.add(new StreamItem(tweet, binder));
        }
        streamData.addItems(items);
        // Rows holding a Tweet are keyed to TweetViewHolderFactory, so each call pairs its items
        // with a new factory instance.
        streamData.registerFactory(Tweet.class, new TweetViewHolderFactory());
        return streamData;
    }
}
