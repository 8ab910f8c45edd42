/*
 * Gives the StatusUpdater built by StubServiceFactory a MediaService whose upload ignores all
 * three request bodies and returns a new SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.api

import com.twitter.sdk.android.core.models.Media
import com.twitter.sdk.android.core.services.MediaService
import retrofit2.Call
import okhttp3.RequestBody
import org.VALNEVO.tweetcomb.fetching.SignedOutCall

class StubMediaService : MediaService {

    override fun upload(media: RequestBody?, mediaData: RequestBody?, additionalOwners: RequestBody?): Call<Media> {
        return SignedOutCall()
    }
}
