/*
 * Builds a LocationFinder backed by the Twitter API. Each call gets a LocationLookupService from
 * the API client, wraps it in a ReverseGeocoder and returns a new LocationFinder around that
 * geocoder.
 */
package org.VALNEVO.tweetcomb.application.location

import com.twitter.sdk.android.core.TwitterApiClient
import org.VALNEVO.tweetcomb.location.LocationFinder
import org.VALNEVO.tweetcomb.location.LocationLookupService
import org.VALNEVO.tweetcomb.location.ReverseGeocoder

class ApiLocationProvider(private val apiClient: TwitterApiClient) : LocationProvider {

    override fun getLocationFinder(): LocationFinder {
        // The service is requested again on every call instead of being cached in a field.
        val locationService = apiClient.getService(LocationLookupService::class.java)
        val geocoder = ReverseGeocoder(locationService)
        return LocationFinder(geocoder)
    }

}
