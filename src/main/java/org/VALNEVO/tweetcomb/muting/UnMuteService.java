package org.VALNEVO.tweetcomb.muting;

import com.twitter.sdk.android.core.a.p;

import e.b.o;
import e.b.t;

/**
 * Declares the same unmute request that MuteService.unMute declares.
 */
public interface UnMuteService {

    @o(a = "/1.1/mutes/users/destroy.json?cards_platform=TwitterKit-13")
    e.b_2<p> unMute(
            @t(a = "screen_name") String screenName,
            @t(a = "user_id") Long id);
}
