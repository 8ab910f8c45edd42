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
import org.VALNEVO.tweetcomb.sources.MentionsSource;
import org.VALNEVO.tweetcomb.sources.TimelineSource;
import org.VALNEVO.tweetcomb.user.view.UserViewHolderBuilder;

/**
 * Turns sections into stream data. Item order follows section order, and view-holder factories are
 * registered by model class.
 */
class StreamAdapterFactory implements StreamConverter<List<StreamSection>> {
    private TweetRepository tweetContext;
    private ActivityNavigator activityContext;
    private AccountRepository accountStore;
    private ThemeColors appContext;
    private TwitterConfigProvider application;
    private ServiceFactory dataContext;
    private DataStores formatContext;

    public StreamAdapterFactory(TweetRepository tweetContext, ActivityNavigator activityContext, AccountRepository accountStore,
                                ThemeColors appContext, TwitterConfigProvider application, ServiceFactory dataContext,
                                DataStores formatContext) {

        this.tweetContext = tweetContext;
        this.activityContext = activityContext;
        this.accountStore = accountStore;
        this.appContext = appContext;
        this.application = application;
        this.dataContext = dataContext;
        this.formatContext = formatContext;
    }

    @Override
    public StreamData convert(List<StreamSection> streamSections) {
        StreamData streamData = new StreamData();

        List<StreamItem> streamItems = new ArrayList<>();

        // Exactly one item per section, in the same order.
        for (StreamSection section : streamSections) {
            streamItems.add(section.createStreamItem(tweetContext, activityContext, accountStore,
                    appContext, application, dataContext, formatContext));
        }

        streamData.addItems(streamItems);

        // Registered on each conversion because every StreamData is new.
        streamData.registerFactory(Tweet.class, new TweetViewHolderFactory());
        streamData.registerFactory(User.class, new UserViewHolderBuilder());
        streamData.registerFactory(TweetItem.class, new ConvoTweetViewHolderBuilder());
        // Both source types render as loading rows.
        streamData.registerFactory(MentionsSource.class, new LoadingItemFactory());
        streamData.registerFactory(TimelineSource.class, new LoadingItemFactory());
        streamData.registerFactory(TitleItem.class, new TitleViewHolderBuilder());
        streamData.registerFactory(ArticleItem.class, new ArticleViewHolderBuilder());

        return streamData;
    }
}
