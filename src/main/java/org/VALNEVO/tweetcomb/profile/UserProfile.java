/*
 * Turns a User into an immutable profile that Android can parcel, and turns it back. The User
 * constructor copies each value once. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because a Parcel records no field names. CREATOR calls the Parcel
 * constructor when a profile is unpacked, and toUser hands the profile to ProfileModelMapper to
 * rebuild a User.
 */
package org.VALNEVO.tweetcomb.profile;

import android.os.Parcel;
import android.os.Parcelable;

import org.VALNEVO.tweetcomb.tweet2.User;

/**
 * Parcelable copy of a User, passed between screens under "user_parcel". ProfileModelMapper
 * reads its accessors back in the order of the User constructor: the id, then the other values.
 */
public class UserProfile implements Parcelable {

    /**
     * Android uses this when a Bundle unpacks a profile, such as the "user_parcel" argument read
     * in each tab's onCreate.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            // newArray only allocates the array, so every slot starts as null.
            return new UserProfile[size];
        }
    };

    private final long id;
    private final String name;
    private final String screenName;
    private final String profileImageUrl;
    private final String bannerUrl;
    private final String description;
    private final int tweetsCount;
    private final int favouritesCount;
    private final int followersCount;
    private final int followingCount;
    private final boolean verified;
    private final boolean protectedUser;
    private final String location;

    /**
     * A null user makes the first line throw NullPointerException.
     */
    public UserProfile(User user) {
        id = user.getId();
        name = user.getName();
        screenName = user.getScreenName();
        profileImageUrl = user.getProfileImageUrl();
        bannerUrl = user.getBannerUrl();
        description = user.getDescription();
        tweetsCount = user.getTweetsCount();
        favouritesCount = user.getFavouritesCount();
        followersCount = user.getFollowersCount();
        followingCount = user.getFollowingCount();
        verified = user.isVerified();
        protectedUser = user.isProtected();
        location = user.getLocation();
    }

    /**
     * These reads must match the writes in writeToParcel one for one. Swapping two int reads would
     * silently swap, for example, the follower and following counts. A string read where an int
     * was written would shift every field after it.
     */
    protected UserProfile(Parcel in) {
        id = in.readLong();
        name = in.readString();
        screenName = in.readString();
        profileImageUrl = in.readString();
        bannerUrl = in.readString();
        description = in.readString();
        tweetsCount = in.readInt();
        favouritesCount = in.readInt();
        followersCount = in.readInt();
        followingCount = in.readInt();
        // Each boolean takes one byte, written as 1 or 0. Any nonzero byte reads back as true.
        verified = in.readByte() != 0;
        protectedUser = in.readByte() != 0;
        location = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When adding a field, put it at the same place here and in the Parcel constructor.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(screenName);
        dest.writeString(profileImageUrl);
        dest.writeString(bannerUrl);
        dest.writeString(description);
        dest.writeInt(tweetsCount);
        dest.writeInt(favouritesCount);
        dest.writeInt(followersCount);
        dest.writeInt(followingCount);
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeByte((byte) (protectedUser ? 1 : 0));
        dest.writeString(location);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static User toUser(UserProfile profile) {
        return ProfileModelMapper.toUserModel(profile);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScreenName() {
        return screenName;
    }

    /**
     * getHandle returns the same screenName value as getScreenName.
     */
    public String getHandle() {
        return screenName;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public boolean isProtected() {
        return protectedUser;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getTweetsCount() {
        return tweetsCount;
    }

    public int getFavouritesCount() {
        return favouritesCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getLocation() {
        return location;
    }
}
