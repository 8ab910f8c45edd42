/*
 * Implements SentMessagesService without a network client. It ignores all the paging and filter
 * arguments and always returns a new SignedOutCall typed as a list of MessageDto.
 */
package org.VALNEVO.tweetcomb.application.messages

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.messages.MessageDto
import org.VALNEVO.tweetcomb.messages.SentMessagesService
import retrofit2.Call

class StubSentMessagesService : SentMessagesService {

    override fun get(sinceId: Long?, maxId: Long?, count: Int?, page: Int?, includeEntities: Boolean?, skipStatus: Boolean?): Call<List<MessageDto>> {
        return SignedOutCall()
    }

}
