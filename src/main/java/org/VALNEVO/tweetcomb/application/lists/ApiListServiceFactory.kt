package org.VALNEVO.tweetcomb.application.lists

import com.twitter.sdk.android.core.TwitterApiClient
import org.VALNEVO.tweetcomb.application.ResultCountProvider
import org.VALNEVO.tweetcomb.lists.ListItem
import org.VALNEVO.tweetcomb.lists.members.ListMembersLoader
import org.VALNEVO.tweetcomb.lists.members.ListMembersService
import org.VALNEVO.tweetcomb.lists.subscribers.ListSubscribersPager
import org.VALNEVO.tweetcomb.lists.subscribers.ListSubscribersService

/**
 * Every pager and loader built here is new and bound to one list. The same resultCountProvider
 * instance is passed to all of them.
 */
class ApiListServiceFactory(private val apiClient: TwitterApiClient, private val resultCountProvider: ResultCountProvider) : ListServiceFactory {

    override fun subscribersOf(list: ListItem): ListSubscribersPager {
        return ListSubscribersPager(list, apiClient.getService(ListSubscribersService::class.java), resultCountProvider)
    }

    override fun membersOf(list: ListItem): ListMembersLoader {
        return ListMembersLoader(list, apiClient.getService(ListMembersService::class.java), resultCountProvider)
    }
}
