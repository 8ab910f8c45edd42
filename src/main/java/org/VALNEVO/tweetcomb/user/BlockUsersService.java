package org.VALNEVO.tweetcomb.user;

import com.twitter.sdk.android.core.a.p;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BlockUsersService {

    /**
     * All four parameters are boxed, so callers can pass null for any of them.
     */
    @POST("/1.1/blocks/create.json?cards_platform=TwitterKit-13")
    Call<p> block(
            @Query("screen_name") String screenName,
            @Query("user_id") Long userId,
            @Query("include_entities") Boolean includeEntities,
            @Query("skip_status") Boolean skipStatus
    );

    /**
     * Takes the same parameters as block, so both are called alike.
     */
    @POST("/1.1/blocks/destroy.json?cards_platform=TwitterKit-13")
    Call<p> unblock(
            @Query("screen_name") String screenName,
            @Query("user_id") Long userId,
            @Query("include_entities") Boolean includeEntities,
            @Query("skip_status") Boolean skipStatus
    );

}
