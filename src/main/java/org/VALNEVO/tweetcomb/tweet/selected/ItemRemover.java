/*
 * On a tweet deletion, asks the current stream presenter to remove the entry with that id.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.tweet.rendering.TweetDeletedCallback;

class ItemRemover implements TweetDeletedCallback {
    private final StreamPresenterProvider stream;

    public ItemRemover(StreamPresenterProvider stream) {
        this.stream = stream;
    }

    @Override
    public void onDeleted(long tweetId) {
        // The presenter is looked up on each call, not held.
        stream.getPresenter().removeItem(tweetId);
    }
}
