/*
 * Retrofit declaration for fetching one user by id or by screen name; UserProfileLoader passes a
 * null id, so the screen name selects the user.
 */
package org.VALNEVO.tweetcomb.fetching;

import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserFetchingService {
    @GET("/1.1/users/show.json?cards_platform=TwitterKit-13")
    Call<User> user(
            @Query("user_id") Long userId,
            @Query("screen_name") String screenName,
            @Query("include_entities") Boolean includeEntities);
}
