// Stand-in for Twitter Kit's TweetEntities (obfuscated name a.n): urls and media.
package com.twitter.sdk.android.core.a;

import com.google.gson.annotations.SerializedName;

public class n {
    @SerializedName("urls")
    public java.util.List<o> a;

    @SerializedName("media")
    public java.util.List<h> b;
}
