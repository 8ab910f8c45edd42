/*
 * Declares the Retrofit GET call for one page of the lists a user owns, returned as a ListsPage.
 */
package org.VALNEVO.tweetcomb.lists.ownerships;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import org.VALNEVO.tweetcomb.lists.ListsPage;

public interface ListOwnedService {
    /**
     * cards_platform is part of the fixed path, and Retrofit omits any query value passed as null.
     */
    @GET("/1.1/lists/ownerships.json?cards_platform=TwitterKit-13")
    Call<ListsPage> ownerships(
            @Query("user_id") Long userId,
            @Query("screen_name") String screenName,
            @Query("count") Integer count,
            @Query("cursor") Long nextCursor
    );
}
