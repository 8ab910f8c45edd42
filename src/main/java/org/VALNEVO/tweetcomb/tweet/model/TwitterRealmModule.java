package org.VALNEVO.tweetcomb.tweet.model;

import io.realm.annotations.RealmModule;

/**
 * Realm schema module; its settings come from the annotation, so the body stays empty.
 */
@RealmModule
public class TwitterRealmModule {
}
