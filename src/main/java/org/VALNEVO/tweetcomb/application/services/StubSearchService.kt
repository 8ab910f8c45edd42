/*
 * SearchService stub: tweets accepts every search filter, from query and geocode to sinceId and
 * maxId, ignores them all and returns a new SignedOutCall typed as Call<Search>.
 * DirectServiceFactory and DirectServiceProvider build their tweet-search sources on it.
 */
package org.VALNEVO.tweetcomb.application.services

import com.twitter.sdk.android.core.models.Search
import com.twitter.sdk.android.core.services.SearchService
import com.twitter.sdk.android.core.services.params.Geocode
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import retrofit2.Call

class StubSearchService : SearchService{

    override fun tweets(
            query: String?,
            geocode: Geocode? ,
            lang: String?,
            locale: String?,
            resultType: String?,
            count: Int?,
            until: String?,
            sinceId: Long?,
            maxId: Long?,
            includeEntities: Boolean?
    ): Call<Search> {
        return SignedOutCall()
    }



}
