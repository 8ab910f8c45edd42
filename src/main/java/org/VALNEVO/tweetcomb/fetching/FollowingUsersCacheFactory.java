package org.VALNEVO.tweetcomb.fetching;

import org.VALNEVO.tweetcomb.accounts.UserRealmModule;
import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.cache.realm.RealmCache;
import org.VALNEVO.tweetcomb.cache.realm.RealmUserMapper;
import org.VALNEVO.tweetcomb.tweet2.User;

public class FollowingUsersCacheFactory {
    /**
     * Holds mapped users rather than ids, so it uses UserRealmModule and RealmUserMapper instead
     * of UserIdsRealmModule and RealmLongIdMapper.
     */
    public static Cache<User> create(Long userId) {
        return new RealmCache<>(
                userId + "_following_users",
                new UserRealmModule(),
                new RealmUserMapper());
    }
}
