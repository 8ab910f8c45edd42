/*
 * Retrofit definition of the friendships destroy endpoint. The user is chosen by screen name or
 * user id, and Retrofit leaves out any query parameter passed as null.
 */
package org.VALNEVO.tweetcomb.actions;

import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DestroyFriendshipService
{
    @POST("/1.1/friendships/destroy.json?cards_platform=TwitterKit-13")
    Call<User> destroy(@Query("screen_name") String screenName, @Query("user_id") Long userId);
}
