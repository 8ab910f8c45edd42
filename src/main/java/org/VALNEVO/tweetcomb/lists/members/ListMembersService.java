package org.VALNEVO.tweetcomb.lists.members;

import e.b.f;
import e.b.t;

import org.VALNEVO.tweetcomb.fetching.UsersResponse;

/**
 * One page of a list's members per call; the loader always passes slug as null.
 */
public interface ListMembersService {
    @f(a = "/1.1/lists/members.json?cards_platform=TwitterKit-13")
    e.b_2<UsersResponse> members(
            @t(a = "list_id") Long id,
            @t(a = "slug") String slug,
            @t(a = "count") Integer resultCount,
            @t(a = "cursor") Long nextCursorId
    );
}
