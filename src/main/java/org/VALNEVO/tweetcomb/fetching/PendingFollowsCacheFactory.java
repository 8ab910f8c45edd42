/*
 * Builds the Realm-backed id cache for one account's outgoing pending follows, so user 42 maps to
 * "42_pending_following".
 */
package org.VALNEVO.tweetcomb.fetching;

import org.VALNEVO.tweetcomb.accounts.UserIdsRealmModule;
import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.cache.realm.RealmLongIdMapper;
import org.VALNEVO.tweetcomb.cache.realm.RealmCache;

public class PendingFollowsCacheFactory {
    public static Cache<Long> create(Long userId) {
        return new RealmCache<>(
                userId + "_pending_following",
                new UserIdsRealmModule(),
                new RealmLongIdMapper());
    }
}
