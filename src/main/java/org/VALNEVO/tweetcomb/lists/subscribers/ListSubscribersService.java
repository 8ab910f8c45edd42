/*
 * Retrofit description of the list subscribers endpoint. Null arguments are left out of the query,
 * so a caller can name the list by id or by slug.
 */
package org.VALNEVO.tweetcomb.lists.subscribers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import org.VALNEVO.tweetcomb.fetching.UsersResponse;

public interface ListSubscribersService {

    @GET("/1.1/lists/subscribers.json?cards_platform=TwitterKit-13")
    Call<UsersResponse> subscribers(@Query("list_id") Long listId, @Query("slug") String listSlug, @Query("count") Integer startingCount, @Query("cursor") Long cursor);

}
