/*
 * Retrofit definition for sending a direct message, passing user id, screen name and text as query
 * parameters; ConversationFragment supplies the recipient by screen name.
 */
package org.VALNEVO.tweetcomb.messages;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewMessageService {
    @POST("/1.1/direct_messages/new.json?cards_platform=TwitterKit-13")
    Call<MessageDto> send(@Query("user_id") Long recipientId,
                       @Query("screen_name") String screenname,
                       @Query("text") String text);
}
