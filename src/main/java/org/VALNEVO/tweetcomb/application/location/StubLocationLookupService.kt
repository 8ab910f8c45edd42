/*
 * Implements LocationLookupService without any API client. It ignores every query argument and
 * always returns a new SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.location

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.location.LocationLookupService
import org.VALNEVO.tweetcomb.location.ReverseGeocodeResponse
import retrofit2.Call

class StubLocationLookupService : LocationLookupService {

    /**
     * All parameters are nullable and unused, so any combination is accepted.
     */
    override fun locations(latitude: Double?, longitude: Double?, accuracy: Int?, query: String?, count: Int?): Call<ReverseGeocodeResponse> {
        return SignedOutCall()
    }

}
