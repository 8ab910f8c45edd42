/*
 * Retrofit declaration for one cursor-paged page of the account's muted users, returned as full
 * user objects in a UsersResponse.
 */
package org.VALNEVO.tweetcomb.fetching;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UsersMutedService {
    @GET("/1.1/mutes/users/list.json?cards_platform=TwitterKit-13")
    Call<UsersResponse> muted(
            @Query("cursor") Long cursor,
            @Query("skip_status") Boolean skipStatus,
            @Query("include_entities") Boolean includeEntities);
}
