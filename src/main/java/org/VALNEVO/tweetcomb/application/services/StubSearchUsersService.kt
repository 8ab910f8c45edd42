/*
 * SearchUsersService stub: users ignores the query, page, count and entity flag and returns a new
 * SignedOutCall of a user list.
 */
package org.VALNEVO.tweetcomb.application.services

import com.twitter.sdk.android.core.models.User
import org.VALNEVO.tweetcomb.fetching.SignedOutCall
import org.VALNEVO.tweetcomb.search.users.SearchUsersService
import retrofit2.Call

class StubSearchUsersService : SearchUsersService{

    override fun users(query: String?, page: Int?, count: Int?, includeEntities: Boolean?): Call<List<User>> {
        return SignedOutCall()
    }
}
