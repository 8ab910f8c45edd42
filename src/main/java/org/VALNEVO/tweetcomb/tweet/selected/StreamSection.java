/*
 * A piece of the selected-tweet screen that can make its StreamItem on request.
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

public interface StreamSection {
    /**
     * The dependencies are passed in at conversion time. Sections therefore hold only their own
     * data and can be built before any view exists.
     */
    StreamItem createStreamItem(TweetRepository tweetRepository, ActivityNavigator activityNavigator, AccountRepository accountRepository,
                                ThemeColors themeManager, TwitterConfigProvider twitterConfigProvider, ServiceFactory serviceFactory,
                                DataStores dataStores);
}
