/*
 * Gson model of the top-level result object in a reverse geocode response.
 */
package org.VALNEVO.tweetcomb.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReverseGeocodeResponse{
    @SerializedName("result")
    @Expose
    public PlacesResult result;
}
