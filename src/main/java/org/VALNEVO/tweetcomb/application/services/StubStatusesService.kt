/*
 * StatusesService stub with ten overrides. They cover reads such as homeTimeline, userTimeline,
 * mentionsTimeline, show and lookup, and writes such as update, retweet, unretweet and destroy.
 * Every override ignores its arguments and returns a new SignedOutCall, typed by inference from
 * the return type. As a concrete class it must override each abstract StatusesService method, so
 * the SDK interface and this stub change together. DirectServiceFactory hands instances to
 * TweetRepository, HomeTimelineLoader and TweetSectionsProvider, and DirectServiceProvider hands
 * them to TimelineLoader.
 */
package org.VALNEVO.tweetcomb.application.services

import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.core.services.StatusesService
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import retrofit2.Call

class StubStatusesService : StatusesService {


    /**
     * Write calls get the same signed-out result as reads, so nothing here tells them apart.
     */
    override fun retweet(id: Long?, trimUser: Boolean?): Call<Tweet> {
        return SignedOutCall()
    }

    override fun update(status: String?, inReplyToStatusId: Long?, possiblySensitive: Boolean?, latitude: Double?, longitude: Double?, placeId: String?, displayCoordinates: Boolean?, trimUser: Boolean?, mediaIds: String?): Call<Tweet> {
        return SignedOutCall()
    }

    override fun lookup(ids: String?, includeEntities: Boolean?, trimUser: Boolean?, map: Boolean?): Call<List<Tweet>> {
        return SignedOutCall()
    }

    override fun userTimeline(userId: Long?, screenName: String?, count: Int?, sinceId: Long?, maxId: Long?, trimUser: Boolean?, excludeReplies: Boolean?, contributorDetails: Boolean?, includeRetweets: Boolean?): Call<List<Tweet>> {
        return SignedOutCall()
    }

    override fun show(id: Long?, trimUser: Boolean?, includeMyRetweet: Boolean?, includeEntities: Boolean?): Call<Tweet> {
        return SignedOutCall()
    }

    override fun destroy(id: Long?, trimUser: Boolean?): Call<Tweet> {
        return SignedOutCall()
    }

    override fun unretweet(id: Long?, trimUser: Boolean?): Call<Tweet> {
        return SignedOutCall()
    }

    override fun mentionsTimeline(count: Int?, sinceId: Long?, maxId: Long?, trimUser: Boolean?, contributorDetails: Boolean?, includeEntities: Boolean?): Call<List<Tweet>> {
        return SignedOutCall()
    }

    override fun homeTimeline(count: Int?, sinceId: Long?, maxId: Long?, trimUser: Boolean?, excludeReplies: Boolean?, contributorDetails: Boolean?, includeEntities: Boolean?): Call<List<Tweet>> {
        return SignedOutCall()

    }

    override fun retweetsOfMe(count: Int?, sinceId: Long?, maxId: Long?, trimUser: Boolean?, includeEntities: Boolean?, includeUserEntities: Boolean?): Call<List<Tweet>> {
        return SignedOutCall()
    }

}
