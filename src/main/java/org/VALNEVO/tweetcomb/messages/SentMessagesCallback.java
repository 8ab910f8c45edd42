package org.VALNEVO.tweetcomb.messages;

import java.util.List;

/**
 * Called once per loadSent, with all pages or a failure.
 */
public interface SentMessagesCallback
{
    void onSuccess(List<Message> messages);

    void onFailure();
}
