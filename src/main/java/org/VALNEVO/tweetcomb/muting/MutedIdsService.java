/*
 * Retrofit declaration of the GET call that returns one page of muted user ids. A null cursor
 * leaves that parameter out.
 */
package org.VALNEVO.tweetcomb.muting;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import org.VALNEVO.tweetcomb.fetching.IdsResponse;

public interface MutedIdsService {

    @GET("/1.1/mutes/users/ids.json?cards_platform=TwitterKit-13")
    Call<IdsResponse> get(@Query("cursor") Long cursor);
}
