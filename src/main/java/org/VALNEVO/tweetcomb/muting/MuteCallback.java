/*
 * Callback that the caller passes to MuteManager.mute to learn whether the mute request succeeded.
 */
package org.VALNEVO.tweetcomb.muting;

public interface MuteCallback {

    void onSuccess();

    void onFailure();
}
