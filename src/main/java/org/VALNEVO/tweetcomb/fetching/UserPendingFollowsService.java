package org.VALNEVO.tweetcomb.fetching;

public interface UserPendingFollowsService {
    /**
     * Takes no user parameter; PendingFollowsFetcher starts at cursor -1 with stringify_ids false.
     */
    @e.b.f(a = "/1.1/friendships/outgoing.json?cards_platform=TwitterKit-13")
    e.b_2<IdsResponse> pendingFollows(
            @e.b.t(a = "cursor") Long cursor,
            @e.b.t(a = "stringify_ids") Boolean stringify_ids);
}
