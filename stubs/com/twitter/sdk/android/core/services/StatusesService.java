// Stand-in for Twitter Kit's StatusesService: the statuses endpoints of Twitter's REST API v1.1.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.Tweet;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StatusesService {
    @GET("/1.1/statuses/mentions_timeline.json")
    Call<List<Tweet>> mentionsTimeline(@Query("count") Integer count, @Query("since_id") Long sinceId, @Query("max_id") Long maxId,
            @Query("trim_user") Boolean trimUser, @Query("contributor_details") Boolean contributeDetails,
            @Query("include_entities") Boolean includeEntities);

    @GET("/1.1/statuses/user_timeline.json")
    Call<List<Tweet>> userTimeline(@Query("user_id") Long userId, @Query("screen_name") String screenName, @Query("count") Integer count,
            @Query("since_id") Long sinceId, @Query("max_id") Long maxId, @Query("trim_user") Boolean trimUser,
            @Query("exclude_replies") Boolean excludeReplies, @Query("contributor_details") Boolean contributeDetails,
            @Query("include_rts") Boolean includeRetweets);

    @GET("/1.1/statuses/home_timeline.json")
    Call<List<Tweet>> homeTimeline(@Query("count") Integer count, @Query("since_id") Long sinceId, @Query("max_id") Long maxId,
            @Query("trim_user") Boolean trimUser, @Query("exclude_replies") Boolean excludeReplies,
            @Query("contributor_details") Boolean contributeDetails, @Query("include_entities") Boolean includeEntities);

    @GET("/1.1/statuses/retweets_of_me.json")
    Call<List<Tweet>> retweetsOfMe(@Query("count") Integer count, @Query("since_id") Long sinceId, @Query("max_id") Long maxId,
            @Query("trim_user") Boolean trimUser, @Query("include_entities") Boolean includeEntities,
            @Query("include_user_entities") Boolean includeUserEntities);

    @GET("/1.1/statuses/show.json")
    Call<Tweet> show(@Query("id") Long id, @Query("trim_user") Boolean trimUser, @Query("include_my_retweet") Boolean includeMyRetweet,
            @Query("include_entities") Boolean includeEntities);

    @GET("/1.1/statuses/lookup.json")
    Call<List<Tweet>> lookup(@Query("id") String id, @Query("include_entities") Boolean includeEntities, @Query("trim_user") Boolean trimUser,
            @Query("map") Boolean map);

    @POST("/1.1/statuses/update.json")
    Call<Tweet> update(@Query("status") String status, @Query("in_reply_to_status_id") Long inReplyToStatusId,
            @Query("possibly_sensitive") Boolean possiblySensitive, @Query("lat") Double latitude, @Query("long") Double longitude,
            @Query("place_id") String placeId, @Query("display_coordinates") Boolean displayCoordinates,
            @Query("trim_user") Boolean trimUser, @Query("media_ids") String mediaIds);

    @POST("/1.1/statuses/retweet/{id}.json")
    Call<Tweet> retweet(@Path("id") Long id, @Query("trim_user") Boolean trimUser);

    @POST("/1.1/statuses/unretweet/{id}.json")
    Call<Tweet> unretweet(@Path("id") Long id, @Query("trim_user") Boolean trimUser);

    @POST("/1.1/statuses/destroy/{id}.json")
    Call<Tweet> destroy(@Path("id") Long id, @Query("trim_user") Boolean trimUser);
}
