/*
 * Realm module that limits a Realm schema to RealmUser records.
 */
package org.VALNEVO.tweetcomb.accounts;

import io.realm.annotations.RealmModule;

import org.VALNEVO.tweetcomb.user.data.RealmUser;

@RealmModule(classes = {RealmUser.class})
public class UserRealmModule
{
}
