/*
 * Wraps a user as a stream section. Its item pairs the user with a UserItemBinder, and
 * StreamAdapterFactory draws it with the factory it registers for User.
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
import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.user.binder.UserItemBinder;

class UserStreamFactory implements StreamSection {

    private final User user;

    public UserStreamFactory(User user) {
        this.user = user;
    }

    @Override
    public StreamItem createStreamItem(TweetRepository tweetRepository, ActivityNavigator activityNavigator, AccountRepository accountRepository, ThemeColors themeManager, TwitterConfigProvider twitterConfigProvider, ServiceFactory serviceFactory, DataStores dataStores) {
        // Only the navigator is used here, and the other dependencies are ignored.
        return new StreamItem(user, new UserItemBinder(activityNavigator));
    }
}
