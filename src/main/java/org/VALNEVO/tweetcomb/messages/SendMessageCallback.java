package org.VALNEVO.tweetcomb.messages;

/**
 * MessageSender invokes both methods on the main thread.
 */
public interface SendMessageCallback
{
    void onSuccess(Message message);

    void onFailure();
}
