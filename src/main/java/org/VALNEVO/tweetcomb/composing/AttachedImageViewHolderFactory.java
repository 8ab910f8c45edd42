/*
 * Inflates the attached_image layout into a new AttachedImageViewHolder for cells in the image
 * stream.
 */
package org.VALNEVO.tweetcomb.composing;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.stream.ViewHolderFactory;

public class AttachedImageViewHolderFactory implements ViewHolderFactory {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Passing false applies the parent's layout params but leaves attaching the view to the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attached_image, parent, false);

        return new AttachedImageViewHolder(view);
    }
}
