package org.VALNEVO.tweetcomb.messages;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a single request, unlike the paged sent loader. Results reach the callback on the
 * delivering thread, not necessarily the main one.
 */
public class ReceivedMessagesLoader
{
    private ReceivedMessagesService service;

    public ReceivedMessagesLoader(ReceivedMessagesService service)
    {
        this.service = service;
    }

    public void loadReceived(final ReceivedMessagesCallback callback)
    {
        service.get(null, null, 200, true, true).enqueue(new Callback<List<MessageDto>>()
        {
            @Override
            public void success(Result<List<MessageDto>> result)
            {
                List<Message> messages = new ArrayList<>();
                for (MessageDto message : result.data)
                {
                    messages.add(MessageMapper.toMessage(message));
                }
                callback.onSuccess(messages);
            }

            @Override
            public void failure(TwitterException exception)
            {
                callback.onFailure();
            }
        });
    }
}
