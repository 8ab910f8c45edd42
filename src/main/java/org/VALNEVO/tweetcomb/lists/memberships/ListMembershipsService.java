/*
 * Declares the Retrofit GET call for one page of the lists a user is a member of, returned as a
 * ListsPage.
 */
package org.VALNEVO.tweetcomb.lists.memberships;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import org.VALNEVO.tweetcomb.lists.ListsPage;

public interface ListMembershipsService {
    /**
     * Retrofit leaves any null argument out of the query string, so the loader's null screen_name
     * never appears in the URL.
     */
    @GET("/1.1/lists/memberships.json?cards_platform=TwitterKit-13")
    Call<ListsPage> memberships(
            @Query("user_id") Long userId,
            @Query("screen_name") String screenName,
            @Query("count") Integer count,
            @Query("cursor") Long nextCursor
    );
}
