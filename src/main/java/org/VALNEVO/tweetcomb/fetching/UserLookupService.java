package org.VALNEVO.tweetcomb.fetching;

import com.twitter.sdk.android.core.a.p;

import java.util.List;

public interface UserLookupService {
    /**
     * userIds is a comma-joined list; UserLookupBatcher sends at most 100 per call.
     */
    @e.b.o(a = "/1.1/users/lookup.json?cards_platform=TwitterKit-13")
    e.b_2<List<p>> userLookup(
            @e.b.t(a = "user_id") String userIds);
}
