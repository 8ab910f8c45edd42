// Stand-in for Twitter Kit's Tweet model: the fields read, under Twitter's JSON keys.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Tweet {
    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("entities")
    public TweetEntities entities;

    @SerializedName("extended_entities")
    public TweetEntities extendedEntities;

    @SerializedName("favorite_count")
    public int favoriteCount;

    @SerializedName("favorited")
    public boolean favorited;

    @SerializedName("id")
    public long id;

    @SerializedName("in_reply_to_status_id")
    public long inReplyToStatusId;

    @SerializedName("place")
    public Place place;

    @SerializedName("quoted_status_id")
    public long quotedStatusId;

    @SerializedName("quoted_status")
    public Tweet quotedStatus;

    @SerializedName("retweet_count")
    public int retweetCount;

    @SerializedName("retweeted")
    public boolean retweeted;

    @SerializedName("retweeted_status")
    public Tweet retweetedStatus;

    /**
     * Twitter Kit also maps full_text here, but this stub reads only text, so extended-mode tweets
     * leave it null.
     */
    @SerializedName("text")
    public String text;

    @SerializedName("user")
    public User user;

    public long getId() {
        return id;
    }
}
