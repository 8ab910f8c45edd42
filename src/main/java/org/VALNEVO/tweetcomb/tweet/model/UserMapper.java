package org.VALNEVO.tweetcomb.tweet.model;

import io.realm.Realm;
import org.VALNEVO.tweetcomb.tweet2.User2;
import org.VALNEVO.tweetcomb.user.model.RealmUser;

public class UserMapper {

    /**
     * createObject adds a managed row, so the caller must hold an open write transaction on realm.
     * Every call adds a new row, even when the id repeats.
     */
    public RealmUser toRealm(Realm realm, User2 user) {
        RealmUser realmUser = realm.createObject(RealmUser.class);

        realmUser.setName(user.getName());
        realmUser.setScreenName(user.getScreenName());
        realmUser.setId(user.getId());
        realmUser.setProfileImage(user.getProfileImage());
        realmUser.setBannerImage(user.getBannerImage());
        realmUser.setDescription(user.getDescription());

        realmUser.setFollowers(user.getFollowers());
        realmUser.setFriends(user.getFriends());
        realmUser.setStatuses(user.getStatuses());
        realmUser.setFavourites(user.getFavourites());
        realmUser.setVerified(user.isVerified());
        realmUser.setFollowing(user.isFollowing());
        realmUser.setLocation(user.getLocation());

        return realmUser;
    }

    /**
     * Returns a detached User2. The argument order must match the User2 constructor: id, screen
     * name, name, images, description, counts, flags, then location.
     */
    public User2 fromRealm(RealmUser realmUser) {
        return new User2(realmUser.getId(), realmUser.getScreenName(), realmUser.getName(),
                realmUser.getProfileImage(), realmUser.getBannerImage(), realmUser.getDescription(),
                realmUser.getFollowers(), realmUser.getFriends(), realmUser.getStatuses(),
                realmUser.getFavourites(), realmUser.isVerified(), realmUser.isFollowing(),
                realmUser.getLocation());
    }
}
