/*
 * Retrofit call that fetches the ids of blocked accounts, one page per cursor value.
 */
package org.VALNEVO.tweetcomb.user;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import org.VALNEVO.tweetcomb.fetching.IdsResponse;

public interface BlockedIdsService {

    @GET("/1.1/blocks/ids.json?cards_platform=TwitterKit-13")
    Call<IdsResponse> get(
            @Query("stringify_ids") Boolean stringify_ids,
            @Query("cursor") Long cursor
    );
}
