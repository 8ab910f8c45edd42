package org.VALNEVO.tweetcomb.fetching;

public interface UserFollowingService {
    /**
     * Same parameters as followers; count is a primitive int and must always be given.
     */
    @e.b.f(a = "/1.1/friends/list.json?cards_platform=TwitterKit-13")
    e.b_2<UsersResponse> following(
            @e.b.t(a = "user_id") Long userId,
            @e.b.t(a = "screen_name") String screenName,
            @e.b.t(a = "cursor") Long cursor,
            @e.b.t(a = "count") int count,
            @e.b.t(a = "skip_status") Boolean skipStatus,
            @e.b.t(a = "include_user_entities") Boolean includeUserEntities);
}
