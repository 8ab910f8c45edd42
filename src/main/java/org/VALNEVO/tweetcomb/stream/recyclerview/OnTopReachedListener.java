/*
 * Called by RecyclerStreamView on scroll events while the list sits at its top.
 */
package org.VALNEVO.tweetcomb.stream.recyclerview;

public interface OnTopReachedListener {
    void onTopReached();
}
