/*
 * Retrofit declaration for one page of the ids a user follows; FollowingIdsFetcher pages through
 * it by cursor, 5000 ids per request.
 */
package org.VALNEVO.tweetcomb.fetching;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserFollowingIdsService {
    @GET("/1.1/friends/ids.json?cards_platform=TwitterKit-13")
    Call<IdsResponse> followingIds(
            @Query("user_id") Long userId,
            @Query("screen_name") String screenName,
            @Query("cursor") Long cursor,
            @Query("stringify_ids") Boolean stringify_ids,
            @Query("count") int count);
}
