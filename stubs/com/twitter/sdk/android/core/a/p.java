// Stand-in for Twitter Kit's User model (obfuscated name a.p): the fields read, under Twitter's JSON keys.
package com.twitter.sdk.android.core.a;

import com.google.gson.annotations.SerializedName;

public class p {
    @SerializedName("description")
    public String a;

    @SerializedName("favourites_count")
    public int b;

    @SerializedName("followers_count")
    public int c;

    @SerializedName("friends_count")
    public int d;

    @SerializedName("id")
    public long e;

    @SerializedName("location")
    public String f;

    @SerializedName("name")
    public String g;

    @SerializedName("profile_banner_url")
    public String h;

    @SerializedName("profile_image_url_https")
    public String i;

    @SerializedName("protected")
    public boolean j;

    @SerializedName("screen_name")
    public String k;

    @SerializedName("statuses_count")
    public int l;

    @SerializedName("verified")
    public boolean m;

    public long a() {
        return e;
    }
}
