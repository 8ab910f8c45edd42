/*
 * Gson model of one place in a reverse geocode response, keeping only its id and full name.
 */
package org.VALNEVO.tweetcomb.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Place {
    @SerializedName("id")
    @Expose
    public String placeId;
    @SerializedName("full_name")
    @Expose
    public String fullName;
}
