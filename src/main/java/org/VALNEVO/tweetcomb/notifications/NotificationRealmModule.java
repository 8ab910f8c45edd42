/*
 * Declares the Realm model classes the notification store may hold: the notification record plus
 * the tweet, user, media and entity classes it can reference. NotificationCacheFactory passes this
 * module to RealmCache, so the schema of that store is limited to the classes listed here.
 */
package org.VALNEVO.tweetcomb.notifications;

import io.realm.annotations.RealmModule;

import org.VALNEVO.tweetcomb.tweet.model.HashtagEntity;
import org.VALNEVO.tweetcomb.tweet.model.MediaUrl;
import org.VALNEVO.tweetcomb.tweet.model.QuotedStatus;
import org.VALNEVO.tweetcomb.tweet.model.RetweetStatus;
import org.VALNEVO.tweetcomb.tweet.model.Tweet;
import org.VALNEVO.tweetcomb.tweet.model.TweetRecord;
import org.VALNEVO.tweetcomb.tweet.model.UrlEntity;
import org.VALNEVO.tweetcomb.user.data.RealmUser;

@RealmModule(classes = {RealmNotification.class, TweetRecord.class, Tweet.class, RetweetStatus.class, QuotedStatus.class, RealmUser.class, MediaUrl.class, UrlEntity.class, HashtagEntity.class})
public class NotificationRealmModule {
}
