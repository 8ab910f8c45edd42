package org.VALNEVO.tweetcomb.messages;

import java.util.List;

/**
 * Used by ReceivedMessagesLoader to report the mapped messages or a failure.
 */
interface ReceivedMessagesCallback
{
    void onSuccess(List<Message> messages);

    void onFailure();
}
