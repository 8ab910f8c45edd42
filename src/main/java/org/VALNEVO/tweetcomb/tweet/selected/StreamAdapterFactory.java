/*
 * Turns the list of sections into StreamData. Each section makes one StreamItem from the shared
 * dependencies, in list order. Then the view-holder factories are registered, keyed by the class
 * of each item's data.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.application.api.ServiceFactory;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.stream.StreamConverter;
import org.VALNEVO.tweetcomb.stream.StreamData;
import org.VALNEVO.tweetcomb.stream.StreamItem;
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadingItemFactory;
import org.VALNEVO.tweetcomb.tweet.TweetRepository;
import org.VALNEVO.tweetcomb.tweet.view.TweetViewHolderFactory;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.sources.NewerItemsSource;
import org.VALNEVO.tweetcomb.sources.NextPageSource;
import org.VALNEVO.tweetcomb.user.view.UserViewHolderBuilder;

/**
 * The fields are set only in the constructor, and they are handed to every section on each convert
 * call.
 */
class StreamAdapterFactory implements StreamConverter<List<StreamSection>> {
    private TweetRepository tweetRepository;
    private ActivityNavigator activityNavigator;
    private AccountRepository accountRepository;
    private ThemeColors themeManager;
    private TwitterConfigProvider twitterConfigProvider;
    private ServiceFactory serviceFactory;
    private DataStores dataStores;

    public StreamAdapterFactory(TweetRepository tweetRepository, ActivityNavigator activityNavigator, AccountRepository accountRepository,
                                ThemeColors themeManager, TwitterConfigProvider twitterConfigProvider, ServiceFactory serviceFactory,
                                DataStores dataStores) {

        this.tweetRepository = tweetRepository;
        this.activityNavigator = activityNavigator;
        this.accountRepository = accountRepository;
        this.themeManager = themeManager;
        this.twitterConfigProvider = twitterConfigProvider;
        this.serviceFactory = serviceFactory;
        this.dataStores = dataStores;
    }

    @Override
    public StreamData convert(List<StreamSection> streamSections) {
        StreamData streamData = new StreamData();

        List<StreamItem> streamItems = new ArrayList<>();

        // Items keep the order of the sections, so the order the provider chose (title, then
        // chains) is the order on screen.
        for (StreamSection section : streamSections) {
            streamItems.add(section.createStreamItem(tweetRepository, activityNavigator, accountRepository,
                    themeManager, twitterConfigProvider, serviceFactory, dataStores));
        }

        streamData.addItems(streamItems);

        // Every item's data class needs a matching factory here. For example, a section wrapping a
        // User is drawn by the UserViewHolderBuilder registered below.
        streamData.registerFactory(Tweet.class, new TweetViewHolderFactory());
        streamData.registerFactory(User.class, new UserViewHolderBuilder());
        streamData.registerFactory(TweetItem.class, new ConvoTweetViewHolderBuilder());
        // Both loading placeholders, for newer items and for the next page, share one kind of view
        // holder.
        streamData.registerFactory(NewerItemsSource.class, new LoadingItemFactory());
        streamData.registerFactory(NextPageSource.class, new LoadingItemFactory());
        streamData.registerFactory(TitleItem.class, new TitleViewHolderBuilder());
        streamData.registerFactory(ArticleItem.class, new ArticleViewHolderBuilder());

        return streamData;
    }
}
