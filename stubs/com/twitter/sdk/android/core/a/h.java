// Stand-in for Twitter Kit's MediaEntity (obfuscated name a.h), a UrlEntity with media urls, type and video variants.
package com.twitter.sdk.android.core.a;

import com.google.gson.annotations.SerializedName;
import com.twitter.sdk.android.core.models.VideoInfo;

public class h extends o {
    @SerializedName("media_url")
    public String a;

    @SerializedName("media_url_https")
    public String b;

    @SerializedName("type")
    public String c;

    @SerializedName("video_info")
    public VideoInfo d;
}
