/*
 * Converts Twitter SDK user models into the app's User value, singly or as an ordered list. It
 * prepends "@" to the screen name, swaps the profile image URL's size suffix for "_400x400", and
 * appends "/ipad_retina" to the banner URL. Every other field is copied unchanged.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import org.VALNEVO.tweetcomb.tweet2.User;

import java.util.ArrayList;
import java.util.List;

public class ApiUserMapper {

    public static User toUser(com.twitter.sdk.android.core.models.User apiUser) {
        // replace with a larger resolution
        String profileImage = replaceImageSuffix(apiUser.profileImageUrlHttps, "_400x400");

        return new User(apiUser.id, apiUser.name, "@" + apiUser.screenName, profileImage,
                apiUser.profileBannerUrl + "/ipad_retina", apiUser.description, apiUser.statusesCount, apiUser.favouritesCount, apiUser.followersCount,
                apiUser.friendsCount, apiUser.verified, apiUser.protectedUser, apiUser.location);
    }

    /**
     * Cuts at the last underscore and appends size. It then reattaches the extension only when the
     * last dot lies after the last slash, so "a/b_normal.jpg" becomes "a/b_400x400.jpg". A null
     * URL returns null.
     */
    private static String replaceImageSuffix(String imageUrl, String size) {
        String result = null;

        if (imageUrl != null) {
            int underLineIndex = imageUrl.lastIndexOf("_");
            int dotIndex = imageUrl.lastIndexOf(".");
            int slashIndex = imageUrl.lastIndexOf("/");

            result = imageUrl.substring(0, underLineIndex) + size;

            // We have a suffix
            if (dotIndex > slashIndex) {
                result += imageUrl.substring(dotIndex);
            }
        }

        return result;
    }

    public static List<User> toUsers(List<? extends com.twitter.sdk.android.core.models.User> apiUsers) {
        List<User> users = new ArrayList<>();
        for (com.twitter.sdk.android.core.models.User apiUser : apiUsers) {
            users.add(toUser(apiUser));
        }
        return users;
    }
}
