/*
 * Closes the fragment's host activity when any user is reported blocked, ignoring the user id.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.tweet.rendering.BlockedCallback;

class FragmentFinisher implements BlockedCallback {
    private final Fragment fragment;

    public FragmentFinisher(Fragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onBlocked(long userId) {
        // Nothing happens when the fragment has no activity.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
