/*
 * Builds a new callback object on every call. The main callbacks are given the fragment, and the
 * listed callbacks are given the stream owner, so each action works on the right target.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.tweet.rendering.BlockedCallback;
import org.VALNEVO.tweetcomb.tweet.rendering.TweetDeletedCallback;

class SelectedTweetCallbacksFactory implements SelectedTweetCallbacks {
    private final Fragment fragment;
    /**
     * The owner is asked for its presenter. In SelectedTweetFragment the owner is the fragment
     * itself, whose presenter exists only after onCreateView.
     */
    private final StreamPresenterProvider streamOwner;

    SelectedTweetCallbacksFactory(Fragment fragment, StreamPresenterProvider streamOwner) {
        this.fragment = fragment;
        this.streamOwner = streamOwner;
    }

    @Override
    public BlockedCallback getMainBlockedCallback() {
        return new FragmentFinisher(fragment);
    }

    @Override
    public BlockedCallback getListedBlockedCallback() {
        return new TweetRemover(streamOwner);
    }

    @Override
    public TweetDeletedCallback getMainDeletedCallback() {
        return new ActivityFinisher(fragment);
    }

    @Override
    public TweetDeletedCallback getListedDeletedCallback() {
        return new ItemRemover(streamOwner);
    }
}
