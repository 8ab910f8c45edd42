package org.VALNEVO.tweetcomb.stream.recyclerview;

/**
 * Default end-reached listener, so onScrolled can call it without a null check.
 */
class NoOpEndReachedListener implements OnEndReachedListener {
    @Override
    public void onEndReached() {

    }
}
