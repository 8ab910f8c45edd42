/*
 * Builds one account's home timeline tweet cache as a RealmCache whose file name is the user id
 * followed by "_homeTimeline", giving each account a separate file.
 */
package org.VALNEVO.tweetcomb.timeline;

import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.cache.realm.RealmCache;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.tweet.model.TweetRealmConverter;
import org.VALNEVO.tweetcomb.tweet.model.TwitterRealmModule;

public class HomeTimelineDataStoreFactory {

    public static Cache<Tweet> createHomeTimelineStore(Long userId) {
        return new RealmCache<>(userId + "_homeTimeline", new TwitterRealmModule(), new TweetRealmConverter());
    }
}
