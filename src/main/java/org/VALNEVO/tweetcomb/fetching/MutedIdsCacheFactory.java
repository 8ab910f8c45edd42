/*
 * Builds the Realm-backed id cache for one account's muted users, so user 42 maps to
 * "42_muted_users".
 */
package org.VALNEVO.tweetcomb.fetching;

import org.VALNEVO.tweetcomb.accounts.UserIdsRealmModule;
import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.cache.realm.RealmLongIdMapper;
import org.VALNEVO.tweetcomb.cache.realm.RealmCache;

public class MutedIdsCacheFactory {
    public static Cache<Long> create(Long userId) {
        return new RealmCache<>(
                userId + "_muted_users",
                new UserIdsRealmModule(),
                new RealmLongIdMapper());
    }
}
