package org.VALNEVO.tweetcomb.application.messages

import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.messages.DeleteMessageService
import org.VALNEVO.tweetcomb.messages.MessageDto

class StubDeleteMessageService : DeleteMessageService {

    /**
     * Any message id and flag yield a SignedOutCall; the API is never reached.
     */
    override fun delete(messageId: Long?, noOmitDetails: Boolean): e.b_2<MessageDto> {
        return SignedOutCall()
    }

}
