/*
 * Builds the message handlers from services of the Twitter API client. Every method asks the
 * client for the Retrofit services it needs on each call and wraps them in a new handler. The
 * dialogs loader combines a received-messages loader and a sent-messages loader with the caller's
 * unread-message cache. It also takes the id of the account that is current in the
 * AccountRepository at that call.
 */
package org.VALNEVO.tweetcomb.application.messages

import com.twitter.sdk.android.core.TwitterApiClient
import org.VALNEVO.tweetcomb.accounts.AccountRepository
import org.VALNEVO.tweetcomb.cache.Cache
import org.VALNEVO.tweetcomb.messages.DeleteMessageService
import org.VALNEVO.tweetcomb.messages.MessageDeleter
import org.VALNEVO.tweetcomb.messages.MessageDialogsLoader
import org.VALNEVO.tweetcomb.messages.MessageSender
import org.VALNEVO.tweetcomb.messages.NewMessageService
import org.VALNEVO.tweetcomb.messages.ReceivedMessagesLoader
import org.VALNEVO.tweetcomb.messages.ReceivedMessagesService
import org.VALNEVO.tweetcomb.messages.SentMessagesLoader
import org.VALNEVO.tweetcomb.messages.SentMessagesService

class ApiMessagesProvider(
        private val apiClient: TwitterApiClient,
        private val accountRepository: AccountRepository
) : MessagesProvider {

    override fun getNewMessageHandler(): MessageSender {
        val service = apiClient.getService(NewMessageService::class.java)
        return MessageSender(service)
    }

    override fun getDeleteMessageHandler(): MessageDeleter {
        val service = apiClient.getService(DeleteMessageService::class.java)
        return MessageDeleter(service)
    }

    /**
     * The caller supplies the unread cache, so this provider holds no per-account storage of its
     * own.
     */
    override fun getDialogsLoader(unreadMessagesDataStore: Cache<Long>): MessageDialogsLoader {
        val receivedMessageService = apiClient.getService(ReceivedMessagesService::class.java)
        val messagesLoader = ReceivedMessagesLoader(receivedMessageService)

        val sentMessageService = apiClient.getService(SentMessagesService::class.java)
        val sentMessagesLoader = SentMessagesLoader(sentMessageService)

        // The account id is read when this method runs, so a loader built before an account switch
        // keeps the earlier account's id.
        return MessageDialogsLoader(messagesLoader, sentMessagesLoader, unreadMessagesDataStore, accountRepository.getCurrentAccount().id)
    }

}
