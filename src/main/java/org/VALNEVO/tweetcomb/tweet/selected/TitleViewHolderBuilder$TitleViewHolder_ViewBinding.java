/*
 * Looks up the title text view by id under the given root and stores it in the holder; unbind
 * nulls it and throws if called a second time.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.VALNEVO.tweetcomb.R;

public class TitleViewHolderBuilder$TitleViewHolder_ViewBinding implements Unbinder {
  private TitleViewHolderBuilder.TitleViewHolder target;

  public TitleViewHolderBuilder$TitleViewHolder_ViewBinding(
      TitleViewHolderBuilder.TitleViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleViewHolderBuilder.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeat call detectable.
    this.target = null;

    target.title = null;
  }
}
