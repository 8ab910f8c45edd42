package org.VALNEVO.tweetcomb.muting;

import e.b.f;
import e.b.t;

import org.VALNEVO.tweetcomb.fetching.IdsResponse;

/**
 * Fetches one page of muted user ids; cursor selects which page.
 */
public interface MutedIdsService {

    @f(a = "/1.1/mutes/users/ids.json?cards_platform=TwitterKit-13")
    e.b_2<IdsResponse> get(@t(a = "cursor") Long cursor);
}
