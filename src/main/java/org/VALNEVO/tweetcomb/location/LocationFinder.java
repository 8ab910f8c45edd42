/*
 * Finds the device's location and turns it into nearby places for a callback. requestLocation
 * reverse geocodes a GPS fix under two minutes old right away. Otherwise it registers this object
 * for network and GPS updates, and the first non-null update removes those registrations and is
 * geocoded. The geocoder's answer becomes located places carrying the fix's coordinates, and
 * success or error is posted to the main thread. The context and callback from the latest
 * requestLocation call are kept in fields for these later steps.
 */
package org.VALNEVO.tweetcomb.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;

public class LocationFinder implements LocationListener {

    private LocationLookupCallback callback;
    private ReverseGeocoder reverseGeocoder;
    private Context context;

    public LocationFinder(ReverseGeocoder reverseGeocoder) {
        this.reverseGeocoder = reverseGeocoder;
    }

    /**
     * Callers must already hold location permission, since the lint check for it is suppressed
     * here.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation(Context context, LocationLookupCallback callback) {
        this.context = context;
        this.callback = callback;
        // Acquire a reference to the system Location Manager
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location lastKnown = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // A GPS fix younger than two minutes is used directly
        if(lastKnown!=null && lastKnown.getTime() > (Calendar.getInstance().getTimeInMillis() - 120000L)){
            reverseGeocode(lastKnown);
        }else{
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            // request new location data

            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                // Zero minimum time and distance deliver updates as soon as the provider has them.
                // Both providers may be registered, and the first to report wins.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0,
                        0,
                        this);
            }

            if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        0,
                        0,
                        this);
            }

        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Removes every registration of this listener, so one fix is geocoded per request
            // rather than one per update.
            locationManager.removeUpdates(this);
            reverseGeocode(location);
        }
    }

    private void reverseGeocode(final Location location) {
        ReverseGeocodeCallback reverseGeocodeCallback = new ReverseGeocodeCallback() {
            @Override
            public void onSuccess(ReverseGeocodeResponse reverseGeocodeResponse) {
                PlacesResult result = reverseGeocodeResponse.result;
                final List<LocatedPlace> places = new ArrayList<>();
                List<Place> placeList = result.places;
                // Every returned place gets the coordinates of the fix that was looked up, not the
                // place's own position.
                for(Place p: placeList){
                    LocatedPlace place = new LocatedPlace(location.getLongitude(), location.getLatitude(),p.fullName, p.placeId);
                    places.add(place);
                }
                // Posted to the main looper so the callback runs on the UI thread, whatever thread
                // the geocoder answers on.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPlacesFound(places);
                    }
                });
            }

            @Override
            public void onError(final MessageProvider error) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLookupError(error);
                    }
                });
            }
        };
        reverseGeocoder.lookup(location, reverseGeocodeCallback);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
