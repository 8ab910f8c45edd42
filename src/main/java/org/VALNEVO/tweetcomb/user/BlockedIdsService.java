package org.VALNEVO.tweetcomb.user;

import retrofit2.http.GET;
import retrofit2.http.Query;
import e.b_2;

import org.VALNEVO.tweetcomb.fetching.IdsResponse;

public interface BlockedIdsService {

    /**
     * Both parameters are boxed, so null may be passed.
     */
    @GET("/1.1/blocks/ids.json?cards_platform=TwitterKit-13")
    b_2<IdsResponse> get(
            @Query("stringify_ids") Boolean stringify_ids,
            @Query("cursor") Long cursor
    );
}
