package org.VALNEVO.tweetcomb.lists.memberships;

import e.b.f;
import e.b.t;

import org.VALNEVO.tweetcomb.lists.ListsPage;

/**
 * One page of the lists a user belongs to per call; the loader always passes screen_name as null.
 */
public interface ListMembershipsService {
    @f(a = "/1.1/lists/memberships.json?cards_platform=TwitterKit-13")
    e.b_2<ListsPage> memberships(
            @t(a = "user_id") Long userId,
            @t(a = "screen_name") String screenName,
            @t(a = "count") Integer count,
            @t(a = "cursor") Long nextCursor
    );
}
