package org.VALNEVO.tweetcomb.lists.ownerships;

import e.b.f;
import e.b.t;

import org.VALNEVO.tweetcomb.lists.ListsPage;

/**
 * One page of the lists a user owns per call; the loader always passes screen_name as null.
 */
public interface ListOwnedService {
    @f(a = "/1.1/lists/ownerships.json?cards_platform=TwitterKit-13")
    e.b_2<ListsPage> ownerships(
            @t(a = "user_id") Long userId,
            @t(a = "screen_name") String screenName,
            @t(a = "count") Integer count,
            @t(a = "cursor") Long nextCursor
    );
}
