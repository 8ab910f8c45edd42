/*
 * Retrofit declaration of the POST calls that mute and unmute an account, each returning the
 * affected user. A null query value is left out of the request.
 */
package org.VALNEVO.tweetcomb.muting;

import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MuteService {

    @POST("/1.1/mutes/users/create.json?cards_platform=TwitterKit-13")
    Call<User> mute(
            @Query("screen_name") String screenName,
            @Query("user_id") Long id);

    @POST("/1.1/mutes/users/destroy.json?cards_platform=TwitterKit-13")
    Call<User> unMute(
            @Query("screen_name") String screenName,
            @Query("user_id") Long id);
}
