/*
 * Retrofit declaration of the Twitter v1.1 user search: a GET with the query text, page number,
 * page size and entities flag, answered with a list of users.
 */
package org.VALNEVO.tweetcomb.search.users;

import com.twitter.sdk.android.core.models.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchUsersService {

    @GET(value = "/1.1/users/search.json?cards_platform=TwitterKit-13")
    Call<List<User>> users(
            @Query(value = "q") String q,
            @Query(value = "page") Integer page,
            @Query(value = "count") Integer count,
            @Query(value = "include_entities") Boolean includeEntities
    );
}
