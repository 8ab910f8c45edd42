/*
 * Implements DeleteMessageService without a network client. It ignores the id and flag and always
 * returns a new SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.messages

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.messages.DeleteMessageService
import org.VALNEVO.tweetcomb.messages.MessageDto
import retrofit2.Call

class StubDeleteMessageService : DeleteMessageService {

    override fun delete(messageId: Long?, noOmitDetails: Boolean): Call<MessageDto> {
        return SignedOutCall()
    }

}
