/*
 * Implements ReceivedMessagesService without a network client. It ignores all the paging and
 * filter arguments and always returns a new SignedOutCall typed as a list of MessageDto.
 */
package org.VALNEVO.tweetcomb.application.messages

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.messages.MessageDto
import org.VALNEVO.tweetcomb.messages.ReceivedMessagesService
import retrofit2.Call

class StubReceivedMessagesService : ReceivedMessagesService {

    override fun get(count: Long?, beforeId: Long?, afterId: Int?, includeReplies: Boolean?, includeCards: Boolean?): Call<List<MessageDto>> {
        return SignedOutCall()
    }

}
