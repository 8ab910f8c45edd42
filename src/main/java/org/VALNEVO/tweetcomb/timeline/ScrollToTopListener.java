package org.VALNEVO.tweetcomb.timeline;

import org.VALNEVO.tweetcomb.stream.recyclerview.OnTopReachedListener;

/**
 * On reaching the top of the list, resets the holder's position to 0.
 */
public class ScrollToTopListener implements OnTopReachedListener {

    private final PositionHolder positionHolder;

    public ScrollToTopListener(PositionHolder positionHolder) {
        this.positionHolder = positionHolder;
    }

    @Override
    public void onTopReached() {
        positionHolder.setPosition(0);
    }
}
