/*
 * Retrofit calls that block and unblock an account. Each one posts to its endpoint with the given
 * query values and returns the affected User.
 */
package org.VALNEVO.tweetcomb.user;

import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BlockUsersService {

    /**
     * Retrofit drops any parameter passed as null, so callers can name the account by screen name
     * or by id alone.
     */
    @POST("/1.1/blocks/create.json?cards_platform=TwitterKit-13")
    Call<User> block(
            @Query("screen_name") String screenName,
            @Query("user_id") Long userId,
            @Query("include_entities") Boolean includeEntities,
            @Query("skip_status") Boolean skipStatus
    );

    @POST("/1.1/blocks/destroy.json?cards_platform=TwitterKit-13")
    Call<User> unblock(
            @Query("screen_name") String screenName,
            @Query("user_id") Long userId,
            @Query("include_entities") Boolean includeEntities,
            @Query("skip_status") Boolean skipStatus
    );

}
