// Stand-in for Twitter Kit's Place model (never named; a.m.h): its full name.
package com.twitter.sdk.android.core.a;

import com.google.gson.annotations.SerializedName;

public class j {
    @SerializedName("full_name")
    public String a;
}
