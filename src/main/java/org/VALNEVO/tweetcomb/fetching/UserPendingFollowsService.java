/*
 * Retrofit declaration for one cursor-paged page of ids the account has sent pending follow
 * requests to.
 */
package org.VALNEVO.tweetcomb.fetching;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserPendingFollowsService {
    @GET("/1.1/friendships/outgoing.json?cards_platform=TwitterKit-13")
    Call<IdsResponse> pendingFollows(
            @Query("cursor") Long cursor,
            @Query("stringify_ids") Boolean stringify_ids);
}
