/*
 * Fills a user row in a stream list with the name, handle, verified badge and profile picture, and
 * makes a tap open that user's profile. bind casts its arguments, so it works only with holders
 * made by UserViewHolderBuilder and items that are User objects. Anything else throws
 * ClassCastException.
 */
package org.VALNEVO.tweetcomb.user.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.stream.StreamBinder;
import org.VALNEVO.tweetcomb.tweet2.StreamItem;
import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.user.view.UserViewHolderBuilder;

public class UserItemBinder implements StreamBinder {


    private ActivityNavigator navigator;

    public UserItemBinder(ActivityNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, StreamItem streamItem) {

        final UserViewHolderBuilder.UserViewHolder holder = (UserViewHolderBuilder.UserViewHolder) viewHolder;

        final User user = (User) streamItem;

        holder.getUserNameTextView().setText(user.getName());

        holder.getUserHandleTextView().setText(user.getScreenName());

        // The badge is hidden as well as shown because RecyclerView reuses holders between users.
        if(user.isVerified()){

            holder.getVerifiedImageView().setVisibility(View.VISIBLE);

        }else{

            holder.getVerifiedImageView().setVisibility(View.GONE);
        }


        new ImageLoader().load(user.getProfileImageUrl(),holder.getUserImageView());


        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the navigator given to the constructor to open UserProfileActivity, passing
                // a UserProfile that wraps this user under the key user_parcel.
                navigator.startActivityWithParcelable(UserProfileActivity.class, "user_parcel", new UserProfile(user));
            }
        });
    }
}
