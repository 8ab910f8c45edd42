package org.VALNEVO.tweetcomb.fetching;

public interface UserFollowersService {
    /**
     * Paged by cursor; count is a primitive int, so every call must supply it.
     */
    @e.b.f(a = "/1.1/followers/list.json?cards_platform=TwitterKit-13")
    e.b_2<UsersResponse> followers(
            @e.b.t(a = "user_id") Long userId,
            @e.b.t(a = "screen_name") String screenName,
            @e.b.t(a = "cursor") Long cursor,
            @e.b.t(a = "count") int count,
            @e.b.t(a = "skip_status") Boolean skipStatus,
            @e.b.t(a = "include_user_entities") Boolean includeUserEntities);
}
