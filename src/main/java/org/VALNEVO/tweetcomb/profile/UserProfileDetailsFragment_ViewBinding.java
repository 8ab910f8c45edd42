/*
 * Butter Knife view binding for UserProfileDetailsFragment. The constructor looks up fifteen views
 * by id in the source view and writes them into the fragment's fields, and unbind sets those same
 * fields back to null. The fragment reference is kept between the two calls, so each binding can
 * be unbound only once.
 */
package org.VALNEVO.tweetcomb.profile;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.VALNEVO.tweetcomb.R;

public class UserProfileDetailsFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null once unbind has run, and that null is what unbind checks to reject a
   * second call.
   */
  private UserProfileDetailsFragment target;

  /**
   * findRequiredViewAsType throws if the id is absent from source or if the view is not of the
   * given class, and the quoted field name is used in that error. The inflated layout must
   * therefore contain every one of these ids.
   */
  public UserProfileDetailsFragment_ViewBinding(UserProfileDetailsFragment target, View source) {
    this.target = target;

    target.streamContainer = Utils.findRequiredViewAsType(source, R.id.stream_container, "field 'streamContainer'", FrameLayout.class);
    target.bioView = Utils.findRequiredViewAsType(source, R.id.bio, "field 'bioView'", TextView.class);
    target.handleView = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handleView'", TextView.class);
    target.displayImage = Utils.findRequiredViewAsType(source, R.id.displaypic, "field 'displayImage'", ImageView.class);
    target.favouritesCountView = Utils.findRequiredViewAsType(source, R.id.favouritesCount, "field 'favouritesCountView'", TextView.class);
    target.tweetsCountView = Utils.findRequiredViewAsType(source, R.id.tweetsCount, "field 'tweetsCountView'", TextView.class);
    target.followersCountView = Utils.findRequiredViewAsType(source, R.id.followersCount, "field 'followersCountView'", TextView.class);
    target.followingCountView = Utils.findRequiredViewAsType(source, R.id.followingCount, "field 'followingCountView'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.followingButton, "field 'followButton'", TextView.class);
    target.verifiedImage = Utils.findRequiredViewAsType(source, R.id.verifiedimage, "field 'verifiedImage'", ImageView.class);
    target.protectedAccountTextView = Utils.findRequiredViewAsType(source, R.id.protectedAccountTextView, "field 'protectedAccountTextView'", TextView.class);
    // findRequiredView only requires the view to be present and does not check its type, so this
    // field gets a plain View.
    target.blockedUserView = Utils.findRequiredView(source, R.id.blockedUserView, "field 'blockedUserView'");
    target.unBlockUserButton = Utils.findRequiredViewAsType(source, R.id.unblockUserButton, "field 'unBlockUserButton'", Button.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationlayoutProfile, "field 'locationLayout'", LinearLayout.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so the null check and the clearing both use the same
    // reference. A second call finds null here and throws IllegalStateException.
    UserProfileDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own hold on the fragment before it clears the fragment's fields.
    this.target = null;

    // Every field set in the constructor is cleared here, so the fragment holds no references to
    // the views after unbinding.
    target.streamContainer = null;
    target.bioView = null;
    target.handleView = null;
    target.displayImage = null;
    target.favouritesCountView = null;
    target.tweetsCountView = null;
    target.followersCountView = null;
    target.followingCountView = null;
    target.followButton = null;
    target.verifiedImage = null;
    target.protectedAccountTextView = null;
    target.blockedUserView = null;
    target.unBlockUserButton = null;
    target.locationLayout = null;
    target.locationTextView = null;
  }
}
