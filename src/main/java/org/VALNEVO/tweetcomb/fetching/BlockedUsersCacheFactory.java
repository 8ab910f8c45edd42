/*
 * Builds the Realm-backed id cache for one account's blocked users, named by user id plus a
 * suffix, so user 42 maps to "42_blocked_users".
 */
package org.VALNEVO.tweetcomb.fetching;

import org.VALNEVO.tweetcomb.accounts.UserIdsRealmModule;
import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.cache.realm.RealmLongIdMapper;
import org.VALNEVO.tweetcomb.cache.realm.RealmCache;

public class BlockedUsersCacheFactory {
    public static Cache<Long> create(Long userId) {
        return new RealmCache<>(
                userId + "_blocked_users",
                new UserIdsRealmModule(),
                new RealmLongIdMapper());
    }
}
