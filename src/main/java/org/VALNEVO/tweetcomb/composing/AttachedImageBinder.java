/*
 * Shows an attached image in its cell and opens it through ImageClickListener when the image is
 * tapped.
 */
package org.VALNEVO.tweetcomb.composing;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.images.ImageClickListener;
import org.VALNEVO.tweetcomb.images.ImageCellModel;
import org.VALNEVO.tweetcomb.tweet2.StreamItem;
import org.VALNEVO.tweetcomb.stream.StreamBinder;

public class AttachedImageBinder implements StreamBinder {

    private final Activity activity;

    public AttachedImageBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, StreamItem item) {
        // Both casts assume the stream paired an AttachedImageViewHolder with an ImageCellModel; a
        // mismatch throws ClassCastException.
        AttachedImageViewHolder holder = (AttachedImageViewHolder) viewHolder;
        ImageCellModel data = (ImageCellModel)item;

        // The model's value is the image URI string, and it is used both to load the picture and
        // by the click listener.
        new ImageLoader().loadFit(data.getValue(), holder.getImageView());

        holder.getImageView().setOnClickListener(new ImageClickListener(activity, data.getValue()));
    }
}
