/*
 * Immutable record of a Twitter user's profile and counters, filled once through the constructor.
 * Identity rests on the numeric id alone, because equals and hashCode ignore every other field.
 * Two snapshots of the same account taken at different times therefore compare equal and collapse
 * into one entry of a HashSet or one HashMap key. As a StreamItem it reports that id through
 * getId, and its screen name serves both as the search query and as its text form.
 */
package org.VALNEVO.tweetcomb.tweet2;

/**
 * A Twitter user: the signed-in account, a tweet's author or an entry in a user list. The screen
 * name is kept with its leading "@".
 */
public class User implements StreamItem {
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
    /**
     * Named protectedUser because protected is a Java keyword; isProtected exposes it.
     */
    private final boolean protectedUser;
    private final String location;

    public User(long id, String name, String screenName, String profileImageUrl, String bannerUrl, String description,
                 int tweetsCount, int favouritesCount, int followersCount, int followingCount, boolean verified,
                 boolean protectedUser, String location) {
        this.id = id;
        this.name = name;
        this.screenName = screenName;
        this.profileImageUrl = profileImageUrl;
        this.bannerUrl = bannerUrl;
        this.description = description;
        this.tweetsCount = tweetsCount;
        this.favouritesCount = favouritesCount;
        this.followersCount = followersCount;
        this.followingCount = followingCount;
        this.verified = verified;
        this.protectedUser = protectedUser;
        this.location = location;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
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

    public boolean isProtected() {
        return protectedUser;
    }

    public String getLocation() {
        return location;
    }

    /**
     * The "@" handle, which the search API matches against mentions of this user.
     */
    public String getSearchQuery() {
        return screenName;
    }

    /**
     * The screen name, which a suggestion list writes into the field when this user is picked.
     */
    @Override
    public String toString() {
        return screenName;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false. An instance of a subclass
        // with the same id also counts as equal.
        return o instanceof User && ((User) o).id == id;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id to an int by XOR-ing its high and low halves. This
        // matches equals, since both use only the id.
        return Long.hashCode(id);
    }
}
