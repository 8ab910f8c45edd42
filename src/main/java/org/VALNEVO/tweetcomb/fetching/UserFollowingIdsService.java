package org.VALNEVO.tweetcomb.fetching;

public interface UserFollowingIdsService {
    /**
     * FollowingIdsFetcher asks for 5000 ids per page and follows next_cursor until it is 0.
     */
    @e.b.f(a = "/1.1/friends/ids.json?cards_platform=TwitterKit-13")
    e.b_2<IdsResponse> followingIds(
            @e.b.t(a = "user_id") Long userId,
            @e.b.t(a = "screen_name") String screenName,
            @e.b.t(a = "cursor") Long cursor,
            @e.b.t(a = "stringify_ids") Boolean stringify_ids,
            @e.b.t(a = "count") int count);
}
