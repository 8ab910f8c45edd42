/*
 * Declares the Retrofit GET call that returns one page of a list's members as a UsersResponse.
 */
package org.VALNEVO.tweetcomb.lists.members;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import org.VALNEVO.tweetcomb.fetching.UsersResponse;

public interface ListMembersService {
    /**
     * cards_platform is fixed in the path. Retrofit appends the four query values and drops any
     * that are null.
     */
    @GET("/1.1/lists/members.json?cards_platform=TwitterKit-13")
    Call<UsersResponse> members(
            @Query("list_id") Long id,
            @Query("slug") String slug,
            @Query("count") Integer resultCount,
            @Query("cursor") Long nextCursorId
    );
}
