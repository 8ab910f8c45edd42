/*
 * Copies a twitter4j User into the app's User, prefixing the screen name with @ and asking for the
 * 400x400 profile image.
 */
package org.VALNEVO.tweetcomb.tweet;

import twitter4j.User;

public class UserMapper {

    public static org.VALNEVO.tweetcomb.tweet2.User toAuthor(User user) {
        String url = resizeImageUrl(user.getProfileImageURL(), "_400x400");
        return new org.VALNEVO.tweetcomb.tweet2.User(user.getId(), user.getName(), "@" + user.getScreenName(),
                url,
                user.getProfileBannerIPadRetinaURL(),
                user.getDescription(),
                user.getStatusesCount(),
                user.getFavouritesCount(),
                user.getFollowersCount(),
                user.getFriendsCount(),
                user.isVerified(),
                user.isProtected(),
                user.getLocation());
    }

    /**
     * Replaces everything from the last underscore with newSize and re-adds the extension only if
     * a dot follows the last slash: abc_normal.jpg becomes abc_400x400.jpg, abc_normal becomes
     * abc_400x400, and null gives null.
     */
    private static String resizeImageUrl(String imageUrl, String newSize) {
        String result = null;
        if (imageUrl != null) {
            int lastUnderline = imageUrl.lastIndexOf("_");
            int lastDot = imageUrl.lastIndexOf(".");
            int lastSlash = imageUrl.lastIndexOf("/");

            result = imageUrl.substring(0, lastUnderline) + newSize;
            // Account for images with no extension.
            if (lastDot > lastSlash)
                result += imageUrl.substring(lastDot);
        }
        return result;
    }
}
