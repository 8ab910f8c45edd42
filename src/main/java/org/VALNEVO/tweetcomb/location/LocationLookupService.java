/*
 * Retrofit description of the reverse geocode endpoint, which takes latitude and longitude plus
 * accuracy, granularity and a result limit.
 */
package org.VALNEVO.tweetcomb.location;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationLookupService {

    @GET("/1.1/geo/reverse_geocode.json?cards_platform=TwitterKit-13")
    Call<ReverseGeocodeResponse> locations(@Query("lat") Double latitude, @Query("long") Double longitude, @Query("accuracy") Integer accuracy, @Query("granularity") String granularity, @Query("max_results") Integer maxResults);

}
