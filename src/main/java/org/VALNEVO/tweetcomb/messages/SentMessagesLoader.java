package org.VALNEVO.tweetcomb.messages;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.ArrayList;
import java.util.List;

public class SentMessagesLoader
{
    private SentMessagesService service;

    public SentMessagesLoader(SentMessagesService service)
    {
        this.service = service;
    }

    public void loadSent(final SentMessagesCallback callback)
    {
        loadSentPage(1, new ArrayList<Message>(), callback);
    }

    // Fetches pages 1 to 4 one after another, then reports everything collected
    private void loadSentPage(final int page, final List<Message> accumulatedMessages, final SentMessagesCallback callback)
    {
        // A full success always requests exactly four pages. An empty page does not end the loop
        // early.
        if (page <= 4)
        {
            service.get(null, null, 200, page, true, true).enqueue(new Callback<List<MessageDto>>()
            {
                @Override
                public void success(Result<List<MessageDto>> result)
                {
                    List<Message> messages = new ArrayList<>();
                    for (MessageDto message : result.data)
                    {
                        messages.add(MessageMapper.toMessage(message));
                    }
                    // The same list is carried through every page, so pages are appended in
                    // request order.
                    accumulatedMessages.addAll(messages);
                    loadSentPage(page + 1, accumulatedMessages, callback);
                }

                @Override
                public void failure(TwitterException exception)
                {
                    // One failed page discards everything gathered so far, and the caller sees
                    // only onFailure.
                    callback.onFailure();
                }
            });
        }
        else
        {
            callback.onSuccess(accumulatedMessages);
        }
    }
}
