/*
 * Retrofit declaration of the POST call that unmutes an account and returns the affected user. It
 * is the same request as MuteService.unMute.
 */
package org.VALNEVO.tweetcomb.muting;

import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UnMuteService {

    @POST("/1.1/mutes/users/destroy.json?cards_platform=TwitterKit-13")
    Call<User> unMute(
            @Query("screen_name") String screenName,
            @Query("user_id") Long id);
}
