/*
 * Inflates the image layout but wraps it in AttachedImageViewHolder, so binders that cast to that
 * holder, such as PhotoCellBinder, can bind it.
 */
package org.VALNEVO.tweetcomb.composing;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.stream.ViewHolderFactory;

public class ImageCellViewHolderFactory implements ViewHolderFactory {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image, parent, false);

        return new AttachedImageViewHolder(view);
    }
}
