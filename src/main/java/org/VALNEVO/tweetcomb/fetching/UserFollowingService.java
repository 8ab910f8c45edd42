/*
 * Retrofit declaration for one cursor-paged page of the accounts a user follows as full user
 * objects. They come in a UsersResponse with the next cursor, and count sets the page size.
 */
package org.VALNEVO.tweetcomb.fetching;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserFollowingService {
    @GET("/1.1/friends/list.json?cards_platform=TwitterKit-13")
    Call<UsersResponse> following(
            @Query("user_id") Long userId,
            @Query("screen_name") String screenName,
            @Query("cursor") Long cursor,
            @Query("count") int count,
            @Query("skip_status") Boolean skipStatus,
            @Query("include_user_entities") Boolean includeUserEntities);
}
