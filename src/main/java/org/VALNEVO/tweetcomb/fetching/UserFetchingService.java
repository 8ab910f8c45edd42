package org.VALNEVO.tweetcomb.fetching;

import com.twitter.sdk.android.core.a.p;

public interface UserFetchingService {
    /**
     * Callers give user_id or screen_name; UserProfileLoader passes only screen_name.
     */
    @e.b.f(a = "/1.1/users/show.json?cards_platform=TwitterKit-13")
    e.b_2<p> user(
            @e.b.t(a = "user_id") Long userId,
            @e.b.t(a = "screen_name") String screenName,
            @e.b.t(a = "include_entities") Boolean includeEntities);
}
