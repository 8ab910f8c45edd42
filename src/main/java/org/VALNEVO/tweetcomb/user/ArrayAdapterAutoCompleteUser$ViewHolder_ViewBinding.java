/*
 * Fills and clears the four view fields of an autocomplete row holder. The constructor looks up
 * each view by id in the inflated row and writes it straight into the holder, which is why those
 * fields are package-private. unbind nulls them so the holder no longer keeps the row's views.
 */
package org.VALNEVO.tweetcomb.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.VALNEVO.tweetcomb.R;

public class ArrayAdapterAutoCompleteUser$ViewHolder_ViewBinding implements Unbinder {
  private ArrayAdapterAutoCompleteUser.ViewHolder target;

  public ArrayAdapterAutoCompleteUser$ViewHolder_ViewBinding(ArrayAdapterAutoCompleteUser.ViewHolder target,
      View source) {
    this.target = target;

    target.displaypic = Utils.findRequiredViewAsType(source, R.id.displaypic, "field 'displaypic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", TextView.class);
    target.verified = Utils.findRequiredViewAsType(source, R.id.verifiedimage, "field 'verified'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArrayAdapterAutoCompleteUser.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displaypic = null;
    target.name = null;
    target.handle = null;
    target.verified = null;
  }
}
