/*
 * Supplies the article section of a stream: each call builds a fresh entry that pairs an
 * ArticleItem for the stored URL with an ArticleBinder, which reports load failures to the stored
 * delete callback.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.application.api.ServiceFactory;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.stream.StreamItem;
import org.VALNEVO.tweetcomb.tweet.TweetRepository;
import org.VALNEVO.tweetcomb.tweet.rendering.TweetDeletedCallback;

class ArticleItemFactory implements StreamSection {

    private final String url;
    private final TweetDeletedCallback deleteCallback;

    public ArticleItemFactory(String url, TweetDeletedCallback deleteCallback) {
        this.url = url;
        this.deleteCallback = deleteCallback;
    }

    @Override
    public StreamItem createStreamItem(TweetRepository tweetRepository, ActivityNavigator activityNavigator, AccountRepository accountRepository, ThemeColors themeManager, TwitterConfigProvider twitterConfigProvider, ServiceFactory serviceFactory, DataStores dataStores) {
        // A new item and binder are made on every call, so entries from one factory share the URL
        // and callback but not the binder object.
        return new StreamItem(new ArticleItem(url), new ArticleBinder(deleteCallback));
    }
}
