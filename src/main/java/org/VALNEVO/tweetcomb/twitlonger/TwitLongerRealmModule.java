package org.VALNEVO.tweetcomb.twitlonger;

import io.realm.annotations.RealmModule;

import org.VALNEVO.tweetcomb.tweet.model.MediaUrl;

/**
 * Realm module of the TwitLonger store.
 */
@RealmModule(classes = {TwitLongerPostRealm.class, MediaUrl.class})
public class TwitLongerRealmModule {
}
