/*
 * Hands out the message handlers. The dialogs loader needs an unread-message id cache from the
 * caller, while the send and delete handlers need nothing.
 */
package org.VALNEVO.tweetcomb.application.messages

import org.VALNEVO.tweetcomb.cache.Cache
import org.VALNEVO.tweetcomb.messages.MessageDeleter
import org.VALNEVO.tweetcomb.messages.MessageDialogsLoader
import org.VALNEVO.tweetcomb.messages.MessageSender

interface MessagesProvider {

    /**
     * The parameter type matches DataStores.unreadMessages.
     */
    fun getDialogsLoader(unreadMessagesDataStore: Cache<Long>): MessageDialogsLoader

    fun getNewMessageHandler(): MessageSender

    fun getDeleteMessageHandler(): MessageDeleter

}
