/*
 * Receives one TwitLonger fetch's outcome: the parsed post or an error message.
 */
package org.VALNEVO.tweetcomb.twitlonger;

import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;

public interface TwitLongerCallback {
    void onSuccess(TwitLongerPost post);

    void onError(MessageProvider message);
}
