package org.VALNEVO.tweetcomb.fetching;

public interface UsersBlockedService {
    /**
     * No user parameter is sent; the list is paged only by cursor.
     */
    @e.b.f(a = "/1.1/blocks/list.json?cards_platform=TwitterKit-13")
    e.b_2<UsersResponse> blocked(
            @e.b.t(a = "cursor") Long cursor,
            @e.b.t(a = "skip_status") Boolean skipStatus,
            @e.b.t(a = "include_entities") Boolean includeEntities);
}
