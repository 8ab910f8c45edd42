// Stand-in for Twitter Kit's Media model: the id of an uploaded medium.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Media {
    @SerializedName("media_id")
    public long mediaId;
}
