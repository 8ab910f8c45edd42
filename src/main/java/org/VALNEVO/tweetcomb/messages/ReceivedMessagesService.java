/*
 * Retrofit definition for fetching received direct messages, paged by since_id and max_id with an
 * optional count. Retrofit leaves out any query parameter passed as null, so each boxed argument
 * is optional.
 */
package org.VALNEVO.tweetcomb.messages;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReceivedMessagesService {
    @GET("/1.1/direct_messages.json?cards_platform=TwitterKit-13")
    Call<List<MessageDto>> get(
            @Query("since_id") Long since_id,
            @Query("max_id") Long max_id,
            @Query("count") Integer count,
            @Query("include_entities") Boolean include_entities,
            @Query("skip_status") Boolean skip_status);
}
