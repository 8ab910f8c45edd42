package org.VALNEVO.tweetcomb.timeline;

import org.VALNEVO.tweetcomb.stream.recyclerview.OnEndReachedListener;

/**
 * On reaching the end of the list, resets the host's position to 0.
 */
public class ScrollToTopListener implements OnEndReachedListener {

    private final ProfileHost positioned;

    public ScrollToTopListener(ProfileHost positioned) {
        this.positioned = positioned;
    }

    @Override
    public void onEndReached() {
        positioned.setPosition(0);
    }
}
