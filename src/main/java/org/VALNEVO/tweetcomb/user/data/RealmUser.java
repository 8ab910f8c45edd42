/*
 * Holds one cached user: id, screen name, display name, profile and banner image strings,
 * description, location, four counts and the verified and following flags. Each public accessor
 * forwards to its realmSet$ or realmGet$ method. On this class those methods only touch the
 * private field, so an instance made with new works as a plain object. Nothing here validates
 * values: null strings, zero or negative counts and any id are stored as given.
 */
package org.VALNEVO.tweetcomb.user.data;

import io.realm.RealmObject;
import io.realm.RealmUserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Stored user record. Public getters and setters go through the realmGet$ and realmSet$ methods
 * below, not the fields.
 * A subclass that overrides those methods therefore controls every read and write.
 */
public class RealmUser extends RealmObject implements RealmUserRealmProxyInterface {

    /**
     * Holds 0 until setId is called, so getId cannot tell an unset id from a real 0.
     */
    private long id;

    /**
     * This and the other String fields start as null and stay null unless set.
     */
    private String screenName;

    private String name;

    private String profileImage;

    private String bannerImage;

    private String description;

    /**
     * The four int counts start at 0, and both boolean flags below start false.
     */
    private int followers;

    private int friends;

    private int statuses;

    private int favourites;

    private boolean verified;

    private boolean following;

    private String location;

    /**
     * Realm needs a public no-argument constructor on model classes, so any other constructor
     * added must keep this one.
     */
    public RealmUser(){

        // A managed proxy instance has to set up its Realm context on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getScreenName() {
        return realmGet$screenName();
    }

    public void setScreenName(String screenName) {
        realmSet$screenName(screenName);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getProfileImage() {
        return realmGet$profileImage();
    }

    public void setProfileImage(String profileImage) {
        realmSet$profileImage(profileImage);
    }

    public String getBannerImage() {
        return realmGet$bannerImage();
    }

    public void setBannerImage(String bannerImage) {
        realmSet$bannerImage(bannerImage);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public int getFollowers() {
        return realmGet$followers();
    }

    public void setFollowers(int followers) {
        realmSet$followers(followers);
    }

    public int getFriends() {
        return realmGet$friends();
    }

    public void setFriends(int friends) {
        realmSet$friends(friends);
    }

    public int getStatuses() {
        return realmGet$statuses();
    }

    public void setStatuses(int statuses) {
        realmSet$statuses(statuses);
    }

    public int getFavourites() {
        return realmGet$favourites();
    }

    public void setFavourites(int favourites) {
        realmSet$favourites(favourites);
    }

    public boolean isVerified() {
        return realmGet$verified();
    }

    public void setVerified(boolean verified) {
        realmSet$verified(verified);
    }

    public boolean isFollowing() {
        return realmGet$following();
    }

    public void setFollowing(boolean following) {
        realmSet$following(following);
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    public String getLocation() {
        return realmGet$location();
    }

    // Field accessors required by the Realm proxy interface.

    @Override
    public void realmSet$followers(int i) {
        // Each method in this block reads or writes exactly one field, with no checks or side
        // effects. The pairs are not in field order, so match them by name when editing.
        followers = i;
    }

    @Override
    public void realmSet$id(long l) {
        // Any long is stored, including 0 and negatives; nothing here keeps ids unique across
        // records.
        id = l;
    }

    @Override
    public void realmSet$screenName(String s) {
        // A null screen name is stored as null, and getScreenName then returns null.
        screenName = s;
    }

    @Override
    public void realmSet$verified(boolean b) {
        verified = b;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$friends(int i) {
        friends = i;
    }

    @Override
    public void realmSet$name(String s) {
        name = s;
    }

    @Override
    public void realmSet$following(boolean b) {
        following = b;
    }

    @Override
    public String realmGet$screenName() {
        return screenName;
    }

    @Override
    public void realmSet$statuses(int i) {
        statuses = i;
    }

    @Override
    public void realmSet$profileImage(String s) {
        profileImage = s;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$favourites(int i) {
        favourites = i;
    }

    @Override
    public void realmSet$bannerImage(String s) {
        bannerImage = s;
    }

    @Override
    public String realmGet$profileImage() {
        return profileImage;
    }

    /**
     * Descriptions are stored as given, with no trimming and no length limit.
     */
    @Override
    public void realmSet$description(String s) {

        description = s;
    }

    @Override
    public String realmGet$bannerImage() {
        return bannerImage;
    }

    @Override
    public void realmSet$location(String s) {
        location = s;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$followers() {
        return followers;
    }

    @Override
    public int realmGet$friends() {
        return friends;
    }

    @Override
    public int realmGet$statuses() {
        return statuses;
    }

    @Override
    public int realmGet$favourites() {
        return favourites;
    }

    @Override
    public boolean realmGet$verified() {
        return verified;
    }

    @Override
    public boolean realmGet$following() {
        return following;
    }

    @Override
    public String realmGet$location() {
        return location;
    }
}
