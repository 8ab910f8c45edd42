/*
 * Builds list pagers and loaders for the stub setup, each bound to the list it is given.
 */
package org.VALNEVO.tweetcomb.application.lists

import org.VALNEVO.tweetcomb.application.ResultCountProvider
import org.VALNEVO.tweetcomb.lists.ListItem
import org.VALNEVO.tweetcomb.lists.members.ListMembersLoader
import org.VALNEVO.tweetcomb.lists.subscribers.ListSubscribersPager

/**
 * Works like ApiListServiceFactory but with stub services. resultCountProvider is still required
 * and passed through unchanged.
 */
class StubListServiceFactory(private val resultCountProvider: ResultCountProvider) : ListServiceFactory {
    /**
     * The pager still receives the real ListItem, so it keeps the list's identity even though the
     * stub service ignores listId and slug.
     */
    override fun subscribersOf(list: ListItem): ListSubscribersPager {
        return ListSubscribersPager(list, StubListSubscribersService(), resultCountProvider)
    }

    /**
     * A new StubListMembersService is made per call, so two loaders never share a service
     * instance.
     */
    override fun membersOf(list: ListItem): ListMembersLoader {
        return ListMembersLoader(list, StubListMembersService(), resultCountProvider)
    }
}
