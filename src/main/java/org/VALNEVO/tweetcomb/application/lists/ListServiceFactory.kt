/*
 * Builds pagers and loaders tied to one ListItem; ApiListServiceFactory and StubListServiceFactory
 * differ in the service they pass.
 */
package org.VALNEVO.tweetcomb.application.lists

import org.VALNEVO.tweetcomb.lists.ListItem
import org.VALNEVO.tweetcomb.lists.members.ListMembersLoader
import org.VALNEVO.tweetcomb.lists.subscribers.ListSubscribersPager

interface ListServiceFactory {
    fun subscribersOf(list: ListItem): ListSubscribersPager

    fun membersOf(list: ListItem): ListMembersLoader
}
