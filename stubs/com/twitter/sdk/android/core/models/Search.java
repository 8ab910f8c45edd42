// Stand-in for Twitter Kit's Search model: the tweets found.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Search {
    @SerializedName("statuses")
    public java.util.List<Tweet> tweets;
}
