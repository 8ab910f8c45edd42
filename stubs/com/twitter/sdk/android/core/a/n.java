// Stand-in for Twitter Kit's TweetEntities (obfuscated name a.n): urls and media.
package com.twitter.sdk.android.core.a;

import com.google.gson.annotations.SerializedName;
import com.twitter.sdk.android.core.models.MediaEntity;
import com.twitter.sdk.android.core.models.UrlEntity;

public class n {
    @SerializedName("urls")
    public java.util.List<UrlEntity> a;

    @SerializedName("media")
    public java.util.List<MediaEntity> b;
}
