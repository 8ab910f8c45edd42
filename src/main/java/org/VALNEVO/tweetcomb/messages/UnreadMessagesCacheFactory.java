package org.VALNEVO.tweetcomb.messages;

import org.VALNEVO.tweetcomb.accounts.UserIdsRealmModule;
import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.cache.realm.RealmLongIdMapper;
import org.VALNEVO.tweetcomb.cache.realm.RealmCache;

public class UnreadMessagesCacheFactory
{
    /**
     * One cache per account. For example, user 42 maps to "42_unread_messages", and a null id
     * gives "null_unread_messages".
     */
    public static Cache<Long> forUser(Long userId)
    {
        return new RealmCache<>(userId + "_unread_messages", new UserIdsRealmModule(), new RealmLongIdMapper());
    }
}
