/*
 * Lists the model classes that form this Realm schema; a configuration using this module stores
 * only these classes.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import io.realm.annotations.RealmModule;

import org.VALNEVO.tweetcomb.user.data.RealmUser;

@RealmModule(classes = {TweetRecord.class, Tweet.class, RetweetStatus.class, QuotedStatus.class, RealmUser.class, MediaUrl.class, UrlEntity.class, HashtagEntity.class})
public class TwitterRealmModule {
}
