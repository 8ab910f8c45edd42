// Stand-in for Twitter Kit's User model: the fields read, under Twitter's JSON keys.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are mutable and fewer than Twitter Kit's User, whose fields are final and many more.
 */
public class User {
    @SerializedName("description")
    public String description;

    @SerializedName("favourites_count")
    public int favouritesCount;

    @SerializedName("followers_count")
    public int followersCount;

    @SerializedName("friends_count")
    public int friendsCount;

    @SerializedName("id")
    public long id;

    @SerializedName("location")
    public String location;

    @SerializedName("name")
    public String name;

    @SerializedName("profile_banner_url")
    public String profileBannerUrl;

    @SerializedName("profile_image_url_https")
    public String profileImageUrlHttps;

    @SerializedName("protected")
    public boolean protectedUser;

    @SerializedName("screen_name")
    public String screenName;

    @SerializedName("statuses_count")
    public int statusesCount;

    @SerializedName("verified")
    public boolean verified;

    public long getId() {
        return id;
    }
}
