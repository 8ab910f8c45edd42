/*
 * Realm module that limits a Realm schema to RealmLongId records.
 */
package org.VALNEVO.tweetcomb.accounts;

import io.realm.annotations.RealmModule;

import org.VALNEVO.tweetcomb.cache.realm.RealmLongId;

@RealmModule(classes = {RealmLongId.class})
public class UserIdsRealmModule
{
}
