package org.VALNEVO.tweetcomb.notifications;

import io.realm.annotations.RealmModule;

/**
 * Realm module handed to each per-user notification cache.
 */
@RealmModule
public class NotificationRealmModule {
}
