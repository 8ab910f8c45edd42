// Stand-in for Twitter Kit's VideoInfo (never named; a.h.d) and its Variant r.a: the playable urls.
package com.twitter.sdk.android.core.a;

import com.google.gson.annotations.SerializedName;

public class r {
    @SerializedName("variants")
    public java.util.List<a> a;

    public static class a {
        @SerializedName("url")
        public String a;
    }
}
