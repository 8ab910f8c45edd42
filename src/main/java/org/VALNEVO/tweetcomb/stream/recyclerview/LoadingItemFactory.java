/*
 * Creates view holders for a loading row by inflating the loading_item layout into a plain holder
 * with no fields of its own.
 */
package org.VALNEVO.tweetcomb.stream.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.stream.ViewHolderFactory;

public class LoadingItemFactory implements ViewHolderFactory {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The parent supplies layout params but the view is not attached, since RecyclerView adds
        // item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false);
        return new LoadingViewHolder(view);
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
