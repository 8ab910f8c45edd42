/*
 * Creates the view holders for list cards. createViewHolder inflates R.layout.list_card into a
 * ListViewHolder, which binds the card's image and three text views for ListItemBinder to fill.
 */
package org.VALNEVO.tweetcomb.lists;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.stream.ViewHolderFactory;

public class ListViewHolderBuilder implements ViewHolderFactory {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the view its layout params from the
        // parent. RecyclerView attaches the view itself.
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_card, parent, false));
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to the builder that
     * created it.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_image)
        ImageView listImageView;

        @BindView(R.id.list_name)
        TextView listNameTextView;

        @BindView(R.id.list_description)
        TextView listDescriptionTextView;

        @BindView(R.id.list_owner)
        TextView listOwnerTextView;

        /**
         * This field hides ViewHolder's own itemView and holds the same view that is passed to
         * super. ListItemBinder reads this field to set the click listener.
         */
        View itemView;

        public ListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            // Binding runs after super and looks the ids up inside this card's view.
            ButterKnife.bind(this, itemView);
        }

        public ImageView getListImageView() {
            return listImageView;
        }

        public TextView getListNameTextView() {
            return listNameTextView;
        }

        public TextView getListDescriptionTextView() {
            return listDescriptionTextView;
        }

        public TextView getListOwnerTextView() {
            return listOwnerTextView;
        }
    }
}
