/*
 * Creates the view holder for notification rows. It inflates the notification_card layout without
 * attaching it to the parent, as RecyclerView requires, and wraps it in a NotificationViewHolder.
 * The holder's constructor calls ButterKnife.bind, which fills the annotated fields from the
 * layout ids. NotificationViewBinder then reads those fields through the getters.
 */
package org.VALNEVO.tweetcomb.notifications;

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

class NotificationViewHolderBuilder implements ViewHolderFactory {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View createdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_card, parent, false);
        return new NotificationViewHolder(createdView);
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {

        /**
         * The bound fields are package-visible rather than private because ButterKnife assigns
         * them directly.
         */
        @BindView(R.id.icon) ImageView iconView;
        @BindView(R.id.title) TextView titleView;

        @BindView(R.id.body) TextView bodyView;
        @BindView(R.id.date) TextView dateView;
        @BindView(R.id.image) ImageView userImageView;
        /**
         * Hides the inherited itemView field and is set to the same view. getItemView returns this
         * copy.
         */
        View itemView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Runs after itemView holds the inflated row, and looks up each @BindView id inside
            // that row.
            ButterKnife.bind(this, itemView);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getBodyView() {
            return bodyView;
        }

        public TextView getDateView() {
            return dateView;
        }

        public ImageView getUserImageView() {
            return userImageView;
        }

        public View getItemView() {
            return itemView;
        }
    }
}
