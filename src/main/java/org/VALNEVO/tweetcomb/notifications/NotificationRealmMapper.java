/*
 * Converts notifications to and from their Realm rows field by field. The attached tweet and user
 * are handed to TweetRealmConverter and UserMapper, and either is left null when absent. The list
 * methods run the single-item methods in order, so output order matches input order and an empty
 * list gives an empty list.
 */
package org.VALNEVO.tweetcomb.notifications;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.cache.realm.RealmMapper;
import org.VALNEVO.tweetcomb.tweet.model.UserMapper;
import org.VALNEVO.tweetcomb.tweet.model.TweetRealmConverter;
import org.VALNEVO.tweetcomb.tweet.model.TweetRecord;
import org.VALNEVO.tweetcomb.user.data.RealmUser;

/**
 * Maps between TwitterNotification and its stored form. The type is kept as the enum constant's name, so
 * renaming a NotificationType constant makes rows saved under the old name fail to load.
 */
public class NotificationRealmMapper implements RealmMapper<TwitterNotification, RealmNotification> {

    @Override
    public RealmNotification toRealm(Realm realm, TwitterNotification notification) {
        // createObject takes the notification id as primary key. This must run inside a Realm
        // write transaction, and Realm refuses an id that is already stored.
        RealmNotification realmNotification = realm.createObject(RealmNotification.class, notification.getId());
        realmNotification.setText(notification.getText());

        // Only non-null parts get a nested row, and fromRealm turns a missing row back into null.
        if(notification.getTweet() != null) {
            TweetRealmConverter converter = new TweetRealmConverter();
            TweetRecord tweetRecord = converter.toRealm(realm, notification.getTweet());
            realmNotification.setTweet(tweetRecord);
        }

        if(notification.getUser() != null) {
            UserMapper userMapper = new UserMapper();
            RealmUser user = userMapper.toRealm(realm, notification.getUser());
            realmNotification.setUser(user);
        }

        realmNotification.setTitle(notification.getTitle());
        // String.valueOf stores the enum name. A null type would be stored as the text "null",
        // which NotificationType.valueOf in fromRealm rejects.
        realmNotification.setType(String.valueOf(notification.getType()));
        realmNotification.setProfileImageUrl(notification.getProfileImageUrl());
        realmNotification.setTimestamp(notification.getTimestamp());

        return realmNotification;
    }

    @Override
    public List<RealmNotification> toRealmList(Realm realm, List<TwitterNotification> notifications) {
        // Each element creates its own Realm object, so the whole list is written within the
        // caller's transaction.
        List<RealmNotification> realmNotifications = new ArrayList<>();

        for(TwitterNotification notification : notifications) {
            realmNotifications.add(toRealm(realm, notification));
        }

        return realmNotifications;
    }

    @Override
    public TwitterNotification fromRealm(RealmNotification notification) {
        // Fresh converters are built on each call. valueOf throws IllegalArgumentException for a
        // stored type that names no constant.
        return new TwitterNotification(
                notification.getNotificationId(),
                notification.getTitle(),
                notification.getText(),
                (notification.getTweet() != null) ? new TweetRealmConverter().fromRealm(notification.getTweet()) : null,
                (notification.getUser() != null) ? new UserMapper().fromRealm(notification.getUser()) : null,
                notification.getProfileImageUrl(),
                NotificationType.valueOf(notification.getType()),
                notification.getTimestamp());

    }

    @Override
    public List<TwitterNotification> fromRealmList(List<RealmNotification> realmNotifications) {
        List<TwitterNotification> notifications = new ArrayList<>();
        for(RealmNotification realmNotification : realmNotifications) {
            notifications.add(fromRealm(realmNotification));
        }

        return notifications;
    }

    @Override
    public Class<RealmNotification> getRealmClass() {
        return RealmNotification.class;
    }
}
