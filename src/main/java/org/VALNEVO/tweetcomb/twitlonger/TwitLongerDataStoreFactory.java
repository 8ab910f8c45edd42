package org.VALNEVO.tweetcomb.twitlonger;

import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.cache.realm.RealmCache;

public class TwitLongerDataStoreFactory {

    /**
     * One store for all users: a TwitLonger post reads the same whoever is signed in.
     */
    public static Cache<TwitLongerPost> create() {
        return new RealmCache<>("twitLonger", new TwitLongerRealmModule(), new TwitlongerConverter());
    }
}
