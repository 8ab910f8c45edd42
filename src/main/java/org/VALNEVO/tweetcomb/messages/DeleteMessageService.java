/*
 * Retrofit definition of the direct-message delete call, posting the message id and whether to
 * include entities.
 */
package org.VALNEVO.tweetcomb.messages;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeleteMessageService {
    @POST("/1.1/direct_messages/destroy.json?cards_platform=TwitterKit-13")
    Call<MessageDto> delete(@Query("id") Long id, @Query("include_entities") boolean includeEntities);
}
