/*
 * Retrofit definitions for following and unfollowing. Either screen name or user id picks the
 * user, and Retrofit leaves out any query parameter passed as null.
 */
package org.VALNEVO.tweetcomb.actions;

import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FriendshipService
{
    @POST("/1.1/friendships/create.json?cards_platform=TwitterKit-13")
    Call<User> follow(@Query("screen_name") String screenName, @Query("user_id") Long userId, @Query("follow") Boolean follow);

    @POST("/1.1/friendships/destroy.json?cards_platform=TwitterKit-13")
    Call<User> destroy(@Query("screen_name") String screenName, @Query("user_id") Long userId);
}
