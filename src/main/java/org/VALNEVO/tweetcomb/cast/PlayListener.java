package org.VALNEVO.tweetcomb.cast;

//Notified when media starts playing on a cast device, before the expanded controls open
public interface PlayListener
{
    /**
     * Called at most once per ExpandedControlsLauncher, which unregisters right after calling it.
     */
    void onMediaPlaying();
}
