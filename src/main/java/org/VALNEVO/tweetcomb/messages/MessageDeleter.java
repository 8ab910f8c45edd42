package org.VALNEVO.tweetcomb.messages;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

/**
 * Callbacks run on whichever thread delivers the result. Unlike MessageSender, nothing is posted
 * to the main thread.
 */
public class MessageDeleter
{
    private DeleteMessageService service;

    public MessageDeleter(DeleteMessageService service)
    {
        this.service = service;
    }

    public void deleteMessage(Message message, final DeleteMessageCallback callback)
    {
        service.delete(message.getId(), true).enqueue(new Callback<MessageDto>()
        {
            @Override
            public void success(Result<MessageDto> result)
            {
                // The returned message body is ignored. Only the outcome is reported.
                callback.onDeleted();
            }

            @Override
            public void failure(TwitterException exception)
            {
                callback.onDeleteError();
            }
        });
    }
}
