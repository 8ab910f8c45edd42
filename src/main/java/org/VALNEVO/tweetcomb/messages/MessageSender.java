package org.VALNEVO.tweetcomb.messages;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

/**
 * Both outcomes are posted to the main thread, so callbacks may touch the UI directly.
 */
public class MessageSender
{
    private NewMessageService service;

    public MessageSender(NewMessageService service)
    {
        this.service = service;
    }

    public void sendMessage(String recipient, String text, final SendMessageCallback callback)
    {
        // Strip a leading @ from the screen name
        String screenName = recipient.startsWith("@") ? recipient.substring(1, recipient.length()) : recipient;
        service.send(null, screenName, text).enqueue(new Callback<MessageDto>()
        {
            @Override
            public void success(final Result<MessageDto> result)
            {
                // Mapping runs on the delivering thread, and only the finished Message crosses to
                // the main thread.
                final Message payload = MessageMapper.toMessage(result.data);
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(new Runnable()
                {
                    public void run()
                    {
                        callback.onSuccess(payload);
                    }
                });
            }

            @Override
            public void failure(TwitterException exception)
            {
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(new Runnable()
                {
                    public void run()
                    {
                        callback.onFailure();
                    }
                });
            }
        });
    }
}
