// Stand-in for Twitter Kit's UrlEntity model: the t.co url and where it leads.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class UrlEntity {
    @SerializedName("url")
    public String url;

    @SerializedName("expanded_url")
    public String expandedUrl;
}
