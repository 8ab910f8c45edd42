/*
 * Copies users in both directions between the app's detached User value and the Realm-managed
 * RealmUser, field by field. toRealm always creates a new managed object and never reuses an
 * existing one, so each call adds a record. fromRealm builds a fresh User from the stored fields.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import io.realm.Realm;
import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.user.data.RealmUser;

public class UserMapper {

    /**
     * realm.createObject needs an open write transaction on this realm. The returned RealmUser is
     * managed, so the setters below write straight to the database.
     */
    public RealmUser toRealm(Realm realm, User user) {
        RealmUser realmUser = realm.createObject(RealmUser.class);

        realmUser.setName(user.getName());
        realmUser.setScreenName(user.getScreenName());
        realmUser.setId(user.getId());
        realmUser.setProfileImage(user.getProfileImageUrl());
        realmUser.setBannerImage(user.getBannerUrl());
        realmUser.setDescription(user.getDescription());

        realmUser.setFollowers(user.getFollowersCount());
        realmUser.setFriends(user.getFollowingCount());
        realmUser.setStatuses(user.getTweetsCount());
        realmUser.setFavourites(user.getFavouritesCount());
        realmUser.setVerified(user.isVerified());
        realmUser.setFollowing(user.isProtected());
        realmUser.setLocation(user.getLocation());

        return realmUser;
    }

    /**
     * Returns a detached User. The argument order must match the User constructor: id, name,
     * screen name, images, description, counts, flags, then location.
     */
    public User fromRealm(RealmUser realmUser) {
        return new User(realmUser.getId(), realmUser.getName(), realmUser.getScreenName(),
                realmUser.getProfileImage(), realmUser.getBannerImage(), realmUser.getDescription(),
                realmUser.getStatuses(), realmUser.getFavourites(), realmUser.getFollowers(),
                realmUser.getFriends(), realmUser.isVerified(), realmUser.isFollowing(),
                realmUser.getLocation());
    }
}
