package org.VALNEVO.tweetcomb.messages;

import com.twitter.sdk.android.core.d_2;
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
        service.get(null, null, 200, true, true).enqueue(new d_2<List<MessageDto>>()
        {
            @Override
            public void a(Result<List<MessageDto>> result)
            {
                List<Message> messages = new ArrayList<>();
                for (MessageDto message : result.data)
                {
                    messages.add(MessageMapper.toMessage(message));
                }
                callback.onSuccess(messages);
            }

            @Override
            public void a(TwitterException exception)
            {
                callback.onFailure();
            }
        });
    }
}
