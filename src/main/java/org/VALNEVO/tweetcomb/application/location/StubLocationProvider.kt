/*
 * Builds the same LocationFinder chain as the API provider, but it starts from
 * StubLocationLookupService, so every lookup receives a SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.location

import org.VALNEVO.tweetcomb.location.LocationFinder
import org.VALNEVO.tweetcomb.location.ReverseGeocoder

class StubLocationProvider : LocationProvider {

    override fun getLocationFinder(): LocationFinder {
        val locationService = StubLocationLookupService()
        val geocoder = ReverseGeocoder(locationService)
        return LocationFinder(geocoder)
    }

}
