/*
 * Mirrors the API messages provider but wires in the stub services, which all return
 * SignedOutCall. It needs no API client and no account repository. Every call still builds new
 * handler and loader objects, in the same way as the API-backed version.
 */
package org.VALNEVO.tweetcomb.application.messages

import org.VALNEVO.tweetcomb.cache.Cache
import org.VALNEVO.tweetcomb.messages.MessageDeleter
import org.VALNEVO.tweetcomb.messages.MessageDialogsLoader
import org.VALNEVO.tweetcomb.messages.MessageSender
import org.VALNEVO.tweetcomb.messages.ReceivedMessagesLoader
import org.VALNEVO.tweetcomb.messages.SentMessagesLoader

class StubMessagesProvider : MessagesProvider {

    override fun getNewMessageHandler(): MessageSender {
        val service = StubNewMessageService()
        return MessageSender(service)
    }

    override fun getDeleteMessageHandler(): MessageDeleter {
        val service = StubDeleteMessageService()
        return MessageDeleter(service)
    }

    /**
     * The unread cache given here is passed through unchanged, just as in the API-backed provider.
     */
    override fun getDialogsLoader(unreadMessagesDataStore: Cache<Long>): MessageDialogsLoader {
        val receivedMessageService = StubReceivedMessagesService()
        val messagesLoader = ReceivedMessagesLoader(receivedMessageService)

        val sentMessageService = StubSentMessagesService()
        val sentMessagesLoader = SentMessagesLoader(sentMessageService)

        // With no account repository to ask, the loader is given 0L as the account id.
        return MessageDialogsLoader(messagesLoader, sentMessagesLoader, unreadMessagesDataStore, 0L)
    }

}
