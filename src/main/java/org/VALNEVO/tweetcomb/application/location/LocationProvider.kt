/*
 * Lets callers get a LocationFinder without knowing whether a real or stub lookup service backs
 * it.
 */
package org.VALNEVO.tweetcomb.application.location

import org.VALNEVO.tweetcomb.location.LocationFinder

interface LocationProvider {
    fun getLocationFinder(): LocationFinder
}
