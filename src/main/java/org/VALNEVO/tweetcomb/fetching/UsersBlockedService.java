/*
 * Retrofit declaration for one cursor-paged page of the account's blocked users, returned as full
 * user objects in a UsersResponse.
 */
package org.VALNEVO.tweetcomb.fetching;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UsersBlockedService {
    @GET("/1.1/blocks/list.json?cards_platform=TwitterKit-13")
    Call<UsersResponse> blocked(
            @Query("cursor") Long cursor,
            @Query("skip_status") Boolean skipStatus,
            @Query("include_entities") Boolean includeEntities);
}
