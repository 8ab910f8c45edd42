package org.VALNEVO.tweetcomb.fetching;

import com.twitter.sdk.android.core.a.p;

import java.util.List;

/**
 * Custom response
 */
public class UsersResponse {
    @com.google.a.a.c_2(a = "users")
    public List<p> users;
    /**
     * Paged through next_cursor, like IdsResponse.
     */
    @com.google.a.a.c_2(a = "next_cursor")
    public Long nextCursor;
}
