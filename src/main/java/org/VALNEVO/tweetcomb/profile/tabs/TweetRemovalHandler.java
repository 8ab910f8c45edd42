/*
 * TweetDeletedCallback that removes a deleted tweet's item from the host's stream by its id. The
 * presenter is looked up through the StreamPresenterProvider at the time of each call.
 */
package org.VALNEVO.tweetcomb.profile.tabs;

import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.tweet.rendering.TweetDeletedCallback;

public class TweetRemovalHandler implements TweetDeletedCallback {
    private final StreamPresenterProvider streamHost;

    public TweetRemovalHandler(StreamPresenterProvider streamHost) {
        this.streamHost = streamHost;
    }

    @Override
    public void onDeleted(long tweetId) {
        streamHost.getPresenter().removeItem(tweetId);
    }
}
