// Stand-in for Twitter Kit's MediaEntity model, a UrlEntity with media urls, type and video variants.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class MediaEntity extends UrlEntity {
    @SerializedName("media_url")
    public String mediaUrl;

    @SerializedName("media_url_https")
    public String mediaUrlHttps;

    @SerializedName("type")
    public String type;

    @SerializedName("video_info")
    public VideoInfo videoInfo;
}
