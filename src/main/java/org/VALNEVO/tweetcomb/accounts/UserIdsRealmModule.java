package org.VALNEVO.tweetcomb.accounts;

import io.realm.annotations.RealmModule;

/**
 * Empty class marked as a Realm module; it declares no members.
 */
@RealmModule
public class UserIdsRealmModule
{
}
