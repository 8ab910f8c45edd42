/*
 * Binder that leaves the holder untouched, for items whose view shows no item data.
 */
package org.VALNEVO.tweetcomb.stream.recyclerview;

import android.support.v7.widget.RecyclerView;

import org.VALNEVO.tweetcomb.stream.StreamBinder;

public class EmptyStreamBinder implements StreamBinder {
    @Override
    public void bind(RecyclerView.ViewHolder holder, org.VALNEVO.tweetcomb.tweet2.StreamItem data) {
        // do nothing
    }
}
