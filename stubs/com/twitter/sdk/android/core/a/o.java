// Stand-in for Twitter Kit's UrlEntity (obfuscated name a.o): the t.co url and where it leads.
package com.twitter.sdk.android.core.a;

import com.google.gson.annotations.SerializedName;

public class o {
    @SerializedName("url")
    public String e;

    @SerializedName("expanded_url")
    public String f;
}
