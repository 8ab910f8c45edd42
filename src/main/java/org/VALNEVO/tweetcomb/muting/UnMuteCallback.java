/*
 * Callback that the caller passes to MuteManager.unMute to learn whether the unmute request
 * succeeded.
 */
package org.VALNEVO.tweetcomb.muting;

public interface UnMuteCallback {

    void onSuccess();

    void onFailure();
}
