/*
 * Retrofit description of the endpoint listing a user's subscribed lists. Null query values are
 * omitted, so the user can be named by id or by screen name.
 */
package org.VALNEVO.tweetcomb.lists.subscriptions;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import org.VALNEVO.tweetcomb.lists.ListsPage;

public interface ListSubscriptionsService {

    @GET("/1.1/lists/subscriptions.json?cards_platform=TwitterKit-13")
    Call<ListsPage> subscriptions(@Query("user_id") Long userId, @Query("screen_name") String screenName, @Query("count") Integer startingCount, @Query("cursor") Long nextCursor);

}
