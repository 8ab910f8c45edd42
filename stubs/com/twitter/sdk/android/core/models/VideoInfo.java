// Stand-in for Twitter Kit's VideoInfo model and its Variant: the playable urls.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class VideoInfo {
    @SerializedName("variants")
    public java.util.List<Variant> variants;

    public static class Variant {
        @SerializedName("url")
        public String url;
    }
}
