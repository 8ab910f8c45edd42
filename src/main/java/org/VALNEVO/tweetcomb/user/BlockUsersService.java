package org.VALNEVO.tweetcomb.user;

import com.twitter.sdk.android.core.a.p;

import e.b.o;
import e.b.t;
import e.b_2;

public interface BlockUsersService {

    /**
     * All four parameters are boxed, so callers can pass null for any of them.
     */
    @o( a = "/1.1/blocks/create.json?cards_platform=TwitterKit-13")
    b_2<p> block(
            @t(a = "screen_name") String screenName,
            @t(a = "user_id") Long userId,
            @t(a = "include_entities") Boolean includeEntities,
            @t(a = "skip_status" )  Boolean skipStatus
    );

    /**
     * Takes the same parameters as block, so both are called alike.
     */
    @o( a = "/1.1/blocks/destroy.json?cards_platform=TwitterKit-13")
    b_2<p> unblock(
            @t(a = "screen_name") String screenName,
            @t(a = "user_id") Long userId,
            @t(a = "include_entities") Boolean includeEntities,
            @t(a = "skip_status" )  Boolean skipStatus
    );

}
