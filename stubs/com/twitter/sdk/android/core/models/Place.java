// Stand-in for Twitter Kit's Place model: its full name.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Place {
    @SerializedName("full_name")
    public String fullName;
}
