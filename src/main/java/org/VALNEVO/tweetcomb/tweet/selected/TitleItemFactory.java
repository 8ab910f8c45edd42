/*
 * Produces a title entry for a stream: each call pairs a new TitleItem, made from the stored text
 * and id, with a new TitleBinder.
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

class TitleItemFactory implements StreamSection {

    private final String text;
    /**
     * Passed through unchanged as the TitleItem's id; nothing here checks it against the ids of
     * other entries.
     */
    private long id;

    public TitleItemFactory(String text, long id) {
        this.text = text;
        this.id = id;
    }

    @Override
    public StreamItem createStreamItem(TweetRepository tweetRepository, ActivityNavigator activityNavigator, AccountRepository accountRepository, ThemeColors themeManager, TwitterConfigProvider twitterConfigProvider, ServiceFactory serviceFactory, DataStores dataStores) {
        // Each call creates new item and binder objects, so repeated calls never share instances.
        return new StreamItem(new TitleItem(text, id), new TitleBinder());
    }
}
