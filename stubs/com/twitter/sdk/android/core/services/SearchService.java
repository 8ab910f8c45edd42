// Stand-in for Twitter Kit's SearchService: GET search/tweets of Twitter's REST API v1.1.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.Search;
import com.twitter.sdk.android.core.services.params.Geocode;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {
    @GET("/1.1/search/tweets.json")
    Call<Search> tweets(@Query("q") String query, @Query("geocode") Geocode geocode, @Query("lang") String lang,
            @Query("locale") String locale, @Query("result_type") String resultType, @Query("count") Integer count,
            @Query("until") String until, @Query("since_id") Long sinceId, @Query("max_id") Long maxId,
            @Query("include_entities") Boolean includeEntities);
}
