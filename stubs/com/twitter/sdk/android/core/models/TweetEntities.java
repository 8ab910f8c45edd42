// Stand-in for Twitter Kit's TweetEntities model: urls and media.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class TweetEntities {
    @SerializedName("urls")
    public java.util.List<UrlEntity> urls;

    @SerializedName("media")
    public java.util.List<MediaEntity> media;
}
