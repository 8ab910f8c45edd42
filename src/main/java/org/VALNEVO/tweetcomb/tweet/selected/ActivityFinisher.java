/*
 * Closes the fragment's host activity when any tweet is reported deleted; the tweet id itself is
 * ignored.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.tweet.rendering.TweetDeletedCallback;

class ActivityFinisher implements TweetDeletedCallback {
    private final Fragment fragment;

    public ActivityFinisher(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleted(long tweetId) {
        // A fragment with no activity, such as a detached one, is left alone.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
