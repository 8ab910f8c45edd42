/*
 * Builds the notification cache for one account. It is a Realm store named after the logged-in
 * user id, so each account keeps its notifications apart.
 */
package org.VALNEVO.tweetcomb.notifications;

import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.cache.realm.RealmCache;

public class NotificationCacheFactory {

    public static Cache<TwitterNotification> create(Long loggedInUserId) {

        return new RealmCache<>(loggedInUserId + "_notifications",
                new NotificationRealmModule(),
                new NotificationRealmMapper());
    }
}
