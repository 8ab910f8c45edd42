package org.VALNEVO.tweetcomb.application.api

import c.ab
import com.twitter.sdk.android.core.models.Media
import com.twitter.sdk.android.core.services.MediaService
import e.b_2
import org.VALNEVO.tweetcomb.fetching.SignedOutCall

class StubMediaService : MediaService {

    /**
     * Nothing is uploaded. Every request yields a SignedOutCall.
     */
    override fun upload(media: ab?, mediaType: ab?, altText: ab?): b_2<Media> {
        return SignedOutCall()
    }
}
