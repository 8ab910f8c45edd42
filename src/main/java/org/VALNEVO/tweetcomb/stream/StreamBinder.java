/*
 * Fills a view holder with one item's data; StreamAdapter calls it on each bind.
 */
package org.VALNEVO.tweetcomb.stream;

import android.support.v7.widget.RecyclerView;

public interface StreamBinder {
    void bind(RecyclerView.ViewHolder holder, org.VALNEVO.tweetcomb.tweet2.StreamItem data);
}
