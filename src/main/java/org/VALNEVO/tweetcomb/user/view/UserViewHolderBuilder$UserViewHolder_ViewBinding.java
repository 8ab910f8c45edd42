/*
 * Fills and clears the four view fields of a user row holder. The constructor finds each view by
 * id in the row and writes it straight into the holder's package-private fields, and unbind sets
 * them back to null.
 */
package org.VALNEVO.tweetcomb.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.VALNEVO.tweetcomb.R;

public class UserViewHolderBuilder$UserViewHolder_ViewBinding implements Unbinder {
  private UserViewHolderBuilder.UserViewHolder target;

  public UserViewHolderBuilder$UserViewHolder_ViewBinding(UserViewHolderBuilder.UserViewHolder target,
      View source) {
    this.target = target;

    target.userImageView = Utils.findRequiredViewAsType(source, R.id.tweet_user_image, "field 'userImageView'", ImageView.class);
    target.userHandleTextView = Utils.findRequiredViewAsType(source, R.id.user_tweet_handle, "field 'userHandleTextView'", TextView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_tweet_name, "field 'userNameTextView'", TextView.class);
    // This uses the same verifiedimage id as the autocomplete row, so the user layout must contain
    // a view with that id or the lookup throws.
    target.verifiedImageview = Utils.findRequiredViewAsType(source, R.id.verifiedimage, "field 'verifiedImageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserViewHolderBuilder.UserViewHolder target = this.target;
    // Calling unbind twice throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageView = null;
    target.userHandleTextView = null;
    target.userNameTextView = null;
    target.verifiedImageview = null;
  }
}
