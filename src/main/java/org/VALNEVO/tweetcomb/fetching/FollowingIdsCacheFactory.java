/*
 * Builds the Realm-backed id cache for one user's following ids, so user 42 maps to
 * "42_following"; CurrentUserLoader clears and refills it.
 */
package org.VALNEVO.tweetcomb.fetching;

import org.VALNEVO.tweetcomb.accounts.UserIdsRealmModule;
import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.cache.realm.RealmLongIdMapper;
import org.VALNEVO.tweetcomb.cache.realm.RealmCache;

public class FollowingIdsCacheFactory {
    public static Cache<Long> create(Long userId) {
        return new RealmCache<>(
                userId + "_following",
                new UserIdsRealmModule(),
                new RealmLongIdMapper());
    }
}
