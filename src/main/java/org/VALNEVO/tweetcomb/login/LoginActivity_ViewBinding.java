/*
 * Connects LoginActivity's loginButton field to the twitter_login_button view inside the given
 * source view and clears it on unbind; a second unbind throws IllegalStateException because target
 * is already null.
 */
package org.VALNEVO.tweetcomb.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import org.VALNEVO.tweetcomb.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.twitter_login_button, "field 'loginButton'", TwitterLoginButton.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
  }
}
