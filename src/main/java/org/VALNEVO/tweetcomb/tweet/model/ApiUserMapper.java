package org.VALNEVO.tweetcomb.tweet.model;

import com.twitter.sdk.android.core.a.p;

import org.VALNEVO.tweetcomb.tweet2.User;

import java.util.ArrayList;
import java.util.List;

public class ApiUserMapper {

    /**
     * Screen name gets an "@" prefix. For example, ".../x_normal.jpg" becomes ".../x_400x400.jpg".
     */
    public static User toUser(p apiUser) {
        // replace with a larger resolution
        String profileImage = replaceImageSuffix(apiUser.i, "_400x400");

        return new User(apiUser.e, apiUser.g, "@" + apiUser.k, profileImage,
                apiUser.h + "/ipad_retina", apiUser.a, apiUser.l, apiUser.b, apiUser.c,
                apiUser.d, apiUser.m, apiUser.j, apiUser.f);
    }

    private static String replaceImageSuffix(String imageUrl, String size) {
        String result = null;

        if (imageUrl != null) {
            int underLineIndex = imageUrl.lastIndexOf("_");
            int dotIndex = imageUrl.lastIndexOf(".");
            int slashIndex = imageUrl.lastIndexOf("/");

            // imageUrl must contain "_", since substring throws on index -1. Everything from the
            // last "_" onward is dropped.
            result = imageUrl.substring(0, underLineIndex) + size;

            // We have a suffix
            if (dotIndex > slashIndex) {
                // The extension is re-added only when a dot follows the last slash.
                result += imageUrl.substring(dotIndex);
            }
        }

        return result;
    }

    public static List<User> toUsers(List<? extends p> apiUsers) {
        List<User> users = new ArrayList<>();
        for (p apiUser : apiUsers) {
            users.add(toUser(apiUser));
        }
        return users;
    }
}
