/*
 * Retrofit definition for fetching sent direct messages, with the same paging as the received call
 * plus a page number. Any argument passed as null is left out of the query.
 */
package org.VALNEVO.tweetcomb.messages;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SentMessagesService {
    @GET("/1.1/direct_messages/sent.json?cards_platform=TwitterKit-13")
    Call<List<MessageDto>> get(
            @Query("since_id") Long since_id,
            @Query("max_id") Long max_id,
            @Query("count") Integer count,
            @Query("page") Integer page,
            @Query("include_entities") Boolean include_entities,
            @Query("skip_status") Boolean skip_status);
}
