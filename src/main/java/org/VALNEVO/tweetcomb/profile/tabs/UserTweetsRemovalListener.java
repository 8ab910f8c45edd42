/*
 * BlockedCallback that drops every tweet by the blocked user from the host's stream. It fetches
 * the presenter from the StreamPresenterProvider on each call, so the host must have built the
 * presenter by then.
 */
package org.VALNEVO.tweetcomb.profile.tabs;

import org.VALNEVO.tweetcomb.stream.StreamFilter;
import org.VALNEVO.tweetcomb.stream.StreamItem;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.tweet.rendering.BlockedCallback;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

public class UserTweetsRemovalListener implements BlockedCallback {
    private final StreamPresenterProvider streamHost;

    public UserTweetsRemovalListener(StreamPresenterProvider streamHost) {
        this.streamHost = streamHost;
    }

    @Override
    public void onBlocked(final long userId) {
        streamHost.getPresenter().removeItems(new StreamFilter() {
            @Override
            public boolean test(StreamItem item) {
                // Non-tweet items are never removed by this filter. A tweet is removed when its
                // author id equals the blocked id.
                return item.getData() instanceof Tweet ? ((Tweet) item.getData()).getUser().getId() == userId : false;
            }
        });
    }
}
