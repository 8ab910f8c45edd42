/*
 * Creates holders for title rows: the title layout is inflated with the parent's layout parameters
 * but not attached, and the holder binds its title view by annotation, ready for TitleBinder.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.stream.ViewHolderFactory;

class TitleViewHolderBuilder implements ViewHolderFactory {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new TitleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.title, parent, false));
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so the title field is set before any bind call
            // reaches the holder.
            ButterKnife.bind(this, itemView);
        }

    }
}
