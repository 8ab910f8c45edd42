package org.VALNEVO.tweetcomb.profile;

public class ProfileModelMapper {

    /**
     * The argument order must match the User constructor. The id goes first, then the name,
     * screen name and profile image, then banner through location. A null profile throws.
     */
    public static org.VALNEVO.tweetcomb.tweet2.User toUserModel(UserProfile userProfile) {

        return new org.VALNEVO.tweetcomb.tweet2.User(
                userProfile.getId(),
                userProfile.getName(),
                userProfile.getScreenName(),
                userProfile.getProfileImageUrl(),
                userProfile.getBannerUrl(),
                userProfile.getDescription(),
                userProfile.getTweetsCount(),
                userProfile.getFavouritesCount(),
                userProfile.getFollowersCount(),
                userProfile.getFollowingCount(),
                userProfile.isVerified(),
                userProfile.isProtected(),
                userProfile.getLocation());
    }
}
