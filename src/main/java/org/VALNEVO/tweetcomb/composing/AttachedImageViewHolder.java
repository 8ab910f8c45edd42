/*
 * Looks up the cell's ImageView once in the constructor, so binding never repeats the lookup.
 */
package org.VALNEVO.tweetcomb.composing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.VALNEVO.tweetcomb.R;

/**
 * Holds the one image of an attached_image or image cell.
 */
public class AttachedImageViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;

    public AttachedImageViewHolder(View itemView) {
        super(itemView);
        // A layout without R.id.imageView leaves this null.
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
