/*
 * Backs the MuteManager built by StubServiceFactory. mute and unMute ignore screenName and userId,
 * even when both are null, and return a new SignedOutCall.
 */
package org.VALNEVO.tweetcomb.application.api

import com.twitter.sdk.android.core.models.User
import retrofit2.Call
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.muting.MuteService

class StubMuteService : MuteService {
    override fun mute(screenName: String?, userId: Long?): Call<User> {
        return SignedOutCall()
    }

    override fun unMute(screenName: String?, userId: Long?): Call<User> {
        return SignedOutCall()
    }
}
