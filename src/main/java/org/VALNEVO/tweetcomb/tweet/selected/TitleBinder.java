/*
 * Fills a title row by setting its text view to the title item's text.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.support.v7.widget.RecyclerView;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;
import org.VALNEVO.tweetcomb.stream.StreamBinder;

class TitleBinder implements StreamBinder {

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, StreamItem item) {
        // Both casts assume a TitleViewHolder and a TitleItem; any other type throws
        // ClassCastException.
        TitleViewHolderBuilder.TitleViewHolder holder = (TitleViewHolderBuilder.TitleViewHolder)viewHolder;

        TitleItem titleItem = (TitleItem)item;

        holder.title.setText(titleItem.getText());
    }
}
