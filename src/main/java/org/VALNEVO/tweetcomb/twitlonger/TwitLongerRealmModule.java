package org.VALNEVO.tweetcomb.twitlonger;

import io.realm.annotations.RealmModule;

/**
 * Realm module of the TwitLonger store.
 */
@RealmModule
public class TwitLongerRealmModule {
}
