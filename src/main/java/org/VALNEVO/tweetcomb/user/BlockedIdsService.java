package org.VALNEVO.tweetcomb.user;

import e.b.f;
import e.b.t;
import e.b_2;

import org.VALNEVO.tweetcomb.fetching.IdsResponse;

public interface BlockedIdsService {

    /**
     * Both parameters are boxed, so null may be passed.
     */
    @f( a = "/1.1/blocks/ids.json?cards_platform=TwitterKit-13")
    b_2<IdsResponse> get(
            @t(a = "stringify_ids") Boolean stringify_ids,
            @t(a = "cursor") Long cursor
    );
}
