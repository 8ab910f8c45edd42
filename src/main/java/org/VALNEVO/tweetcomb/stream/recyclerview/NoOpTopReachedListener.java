package org.VALNEVO.tweetcomb.stream.recyclerview;

/**
 * Default top-reached listener, so onScrolled can call it without a null check.
 */
class NoOpTopReachedListener implements OnTopReachedListener {
    @Override
    public void onTopReached() {

    }
}
