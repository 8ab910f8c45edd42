/*
 * Notified by StreamAdapter near the list's end, with the last item's position.
 */
package org.VALNEVO.tweetcomb.stream.recyclerview;

public interface OnBindListener {
    void onBind(StreamAdapter adapter, int lastItemPosition);
}
