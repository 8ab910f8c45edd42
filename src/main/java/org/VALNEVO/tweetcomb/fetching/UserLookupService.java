/*
 * Retrofit declaration for looking up many users in one POST, with the ids sent as a single
 * comma-separated user_id value.
 */
package org.VALNEVO.tweetcomb.fetching;

import com.twitter.sdk.android.core.models.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserLookupService {
    @POST("/1.1/users/lookup.json?cards_platform=TwitterKit-13")
    Call<List<User>> userLookup(
            @Query("user_id") String userIds);
}
