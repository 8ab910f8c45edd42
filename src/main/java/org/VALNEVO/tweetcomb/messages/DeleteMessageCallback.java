package org.VALNEVO.tweetcomb.messages;

/**
 * MessageDeleter calls onDeleted on success and onDeleteError on failure.
 */
interface DeleteMessageCallback
{
    void onDeleted();

    void onDeleteError();
}
