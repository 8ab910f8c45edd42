/*
 * Creates the row holder for user entries in a stream list. createViewHolder inflates the user
 * layout and wraps it in a UserViewHolder. That constructor binds the four child views with
 * ButterKnife and keeps the row view, and the getters expose these to UserItemBinder.
 */
package org.VALNEVO.tweetcomb.user.view;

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

public class UserViewHolderBuilder implements ViewHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // it here as well would give the row a parent twice.
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user,parent,false));
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {


        /**
         * Shadows ViewHolder's own itemView field; both refer to the same view, set from the
         * constructor argument.
         */
        private final View itemView;

        @BindView(R.id.tweet_user_image)
        ImageView userImageView;

        public View getItemView() {
            return itemView;
        }

        public ImageView getUserImageView() {
            return userImageView;
        }

        public TextView getUserHandleTextView() {
            return userHandleTextView;
        }

        public TextView getUserNameTextView() {
            return userNameTextView;
        }

        public ImageView getVerifiedImageView() {
            return verifiedImageview;
        }

        @BindView(R.id.user_tweet_handle)
        TextView userHandleTextView;

        @BindView(R.id.user_tweet_name)
        TextView userNameTextView;

        @BindView(R.id.verifiedimage)
        ImageView verifiedImageview;

        public UserViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);

            this.itemView = itemView;
        }
    }
}
