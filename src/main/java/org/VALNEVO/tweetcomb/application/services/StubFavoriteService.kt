/*
 * Implements FavoriteService with three methods: create, destroy and list. Each ignores its
 * arguments and returns a new SignedOutCall, whose type argument Kotlin infers from the declared
 * return type, Call<Tweet> or Call<List<Tweet>>.
 */
package org.VALNEVO.tweetcomb.application.services

import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.core.services.FavoriteService
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import retrofit2.Call

class StubFavoriteService : FavoriteService {
    override fun create(id: Long?, includeEntities: Boolean?): Call<Tweet> {
        return SignedOutCall()
    }

    override fun destroy(id: Long?, includeEntities: Boolean?): Call<Tweet> {
        return SignedOutCall()
    }

    override fun list(id: Long?, screenName: String?, count: Int?, sinceId: String?, maxId: String?, includeEntities: Boolean?): Call<List<Tweet>> {
        return SignedOutCall()
    }

}
