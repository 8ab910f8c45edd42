/*
 * Gson model of a reverse geocode result that holds the list of places found.
 */
package org.VALNEVO.tweetcomb.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlacesResult {
    @SerializedName("places")
    @Expose
    public List<Place> places;
}
