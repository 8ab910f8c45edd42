/*
 * Gives the block and delete callbacks for two cases: the selected tweet itself ("main") and the
 * tweets listed around it ("listed").
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.tweet.rendering.BlockedCallback;
import org.VALNEVO.tweetcomb.tweet.rendering.TweetDeletedCallback;

public interface SelectedTweetCallbacks {
    BlockedCallback getMainBlockedCallback();

    BlockedCallback getListedBlockedCallback();

    TweetDeletedCallback getMainDeletedCallback();

    TweetDeletedCallback getListedDeletedCallback();
}
