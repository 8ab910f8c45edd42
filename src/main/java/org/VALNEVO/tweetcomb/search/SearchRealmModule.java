package org.VALNEVO.tweetcomb.search;

import io.realm.annotations.RealmModule;

/**
 * Realm module of the saved searches store.
 */
@RealmModule
public class SearchRealmModule {
}
