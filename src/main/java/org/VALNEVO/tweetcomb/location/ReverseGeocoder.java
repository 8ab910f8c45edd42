/*
 * Asks the reverse geocode service for places near a location. It forwards the raw response, or a
 * mapped error message, to a callback.
 */
package org.VALNEVO.tweetcomb.location;

import android.location.Location;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import org.VALNEVO.tweetcomb.timeline.ErrorMapper;

public class ReverseGeocoder {

    private LocationLookupService service;

    public ReverseGeocoder(LocationLookupService service) {
        this.service = service;
    }

    public void lookup(Location location, final ReverseGeocodeCallback callback){
        int defaultRadius = 100;
        int maxResults = 20;
        // Requests up to 20 city-level places with an accuracy of 100. Latitude is passed before
        // longitude to match the order of the service's parameters.
        service.locations(location.getLatitude(), location.getLongitude(), defaultRadius, "city", maxResults).enqueue(new Callback<ReverseGeocodeResponse>() {
            @Override
            public void success(Result<ReverseGeocodeResponse> result) {
                callback.onSuccess(result.data);
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onError(ErrorMapper.toErrorMessage(exception));
            }
        });
    }
}
