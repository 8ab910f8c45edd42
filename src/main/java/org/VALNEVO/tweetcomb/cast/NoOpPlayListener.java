/*
 * PlayListener that ignores the playing notification, for callers needing no callback.
 */
package org.VALNEVO.tweetcomb.cast;

public class NoOpPlayListener implements PlayListener
{

    @Override
    public void onMediaPlaying() {

    }
}
