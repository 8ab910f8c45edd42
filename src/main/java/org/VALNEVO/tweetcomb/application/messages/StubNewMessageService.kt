/*
 * Implements NewMessageService without a network client. It ignores the recipient, text and media
 * id, and always returns a new SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.messages

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.messages.MessageDto
import org.VALNEVO.tweetcomb.messages.NewMessageService
import retrofit2.Call

class StubNewMessageService : NewMessageService {

    override fun send(recipientId: Long?, text: String?, mediaId: String?): Call<MessageDto> {
        return SignedOutCall()
    }

}
