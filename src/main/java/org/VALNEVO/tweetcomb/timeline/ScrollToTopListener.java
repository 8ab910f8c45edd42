package org.VALNEVO.tweetcomb.timeline;

import org.VALNEVO.tweetcomb.stream.recyclerview.OnEndReachedListener;

/**
 * On reaching the end of the list, resets the host's position to 0.
 */
public class ScrollToTopListener implements OnEndReachedListener {

    private final PositionHolder positionHolder;

    public ScrollToTopListener(PositionHolder positionHolder) {
        this.positionHolder = positionHolder;
    }

    @Override
    public void onEndReached() {
        positionHolder.setPosition(0);
    }
}
