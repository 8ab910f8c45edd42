package org.VALNEVO.tweetcomb.muting;

import com.twitter.sdk.android.core.a.p;

import e.b.o;
import e.b.t;

/**
 * Both calls send user_id. MuteManager passes screenName as null, so the id alone identifies the
 * user.
 */
public interface MuteService {

    @o(a = "/1.1/mutes/users/create.json?cards_platform=TwitterKit-13")
    e.b_2<p> mute(
            @t(a = "screen_name") String screenName,
            @t(a = "user_id") Long id);

    @o(a = "/1.1/mutes/users/destroy.json?cards_platform=TwitterKit-13")
    e.b_2<p> unMute(
            @t(a = "screen_name") String screenName,
            @t(a = "user_id") Long id);
}
