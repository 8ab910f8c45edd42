/*
 * Reacts to a deleted tweet by removing it first from the presenter's list and then from the home
 * timeline cache, so the tweet does not come back when the timeline is later loaded from cache.
 */
package org.VALNEVO.tweetcomb.timeline;

import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.tweet.rendering.TweetDeletedCallback;

class TweetDeletedListener implements TweetDeletedCallback {

    private final StreamPresenterProvider controller;
    private final Cache<Tweet> store;

    public TweetDeletedListener(StreamPresenterProvider controller, Cache<Tweet> homeTimeline) {
        this.controller = controller;
        this.store = homeTimeline;
    }

    @Override
    public void onDeleted(long tweetId) {
        controller.getPresenter().removeItem(tweetId);
        store.remove(tweetId);
    }
}
