package org.VALNEVO.tweetcomb.fetching;

public interface UsersMutedService {
    /**
     * Takes no user id or count; pages are walked by cursor alone.
     */
    @e.b.f(a = "/1.1/mutes/users/list.json?cards_platform=TwitterKit-13")
    e.b_2<UsersResponse> muted(
            @e.b.t(a = "cursor") Long cursor,
            @e.b.t(a = "skip_status") Boolean skipStatus,
            @e.b.t(a = "include_entities") Boolean includeEntities);
}
