/*
 * Reacts to a blocked user by removing every shown tweet that user wrote. A StreamFilter matches
 * stream items whose data is a Tweet whose author id equals the blocked id. The presenter removes
 * the matches and returns their ids, and each id is then deleted from the home timeline cache in
 * turn.
 */
package org.VALNEVO.tweetcomb.timeline;

import java.util.List;

import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.stream.StreamFilter;
import org.VALNEVO.tweetcomb.stream.StreamItem;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.tweet.rendering.BlockedCallback;

class UserBlockedListener implements BlockedCallback {

    private final StreamPresenterProvider controller;
    private final Cache<Tweet> store;

    public UserBlockedListener(StreamPresenterProvider controller, Cache<Tweet> homeTimeline) {
        this.controller = controller;
        this.store = homeTimeline;
    }

    @Override
    public void onBlocked(final long userId) {
        StreamFilter filter = new StreamFilter() {
            @Override
            public boolean test(StreamItem streamItem) {
                // Items whose data is not a Tweet never match, so the cast after the instanceof
                // check cannot fail.
                return streamItem.getData() instanceof Tweet
                        && ((Tweet) streamItem.getData()).getUser().getId() == userId;
            }
        };

        // removeItems returns the ids of the removed tweets. Each id is then
        // removed from the store so the tweets don't return from cache.
        List<Long> removedIds = controller.getPresenter().removeItems(filter);
        for (Long tweetId : removedIds) {
            store.remove(tweetId);
        }
    }
}
