// Stand-in for Twitter Kit's Tweet model (obfuscated name a.m): the fields read, under Twitter's JSON keys.
package com.twitter.sdk.android.core.a;

import com.google.gson.annotations.SerializedName;
import com.twitter.sdk.android.core.models.Place;
import com.twitter.sdk.android.core.models.TweetEntities;
import com.twitter.sdk.android.core.models.User;

public class m {
    @SerializedName("created_at")
    public String a;

    @SerializedName("entities")
    public TweetEntities b;

    @SerializedName("extended_entities")
    public TweetEntities c;

    @SerializedName("favorite_count")
    public int d;

    @SerializedName("favorited")
    public boolean e;

    @SerializedName("id")
    public long f;

    @SerializedName("in_reply_to_status_id")
    public long g;

    @SerializedName("place")
    public Place h;

    @SerializedName("quoted_status_id")
    public long i;

    @SerializedName("quoted_status")
    public m j;

    @SerializedName("retweet_count")
    public int k;

    @SerializedName("retweeted")
    public boolean l;

    @SerializedName("retweeted_status")
    public m m;

    @SerializedName("text")
    public String n;

    @SerializedName("user")
    public User o;

    public long getId() {
        return f;
    }
}
