package org.VALNEVO.tweetcomb.search;

import io.realm.annotations.RealmModule;

import org.VALNEVO.tweetcomb.search.storage.RealmSearchQuery;

/**
 * Realm module of the saved searches store.
 */
@RealmModule(classes = {RealmSearchQuery.class})
public class SearchRealmModule {
}
