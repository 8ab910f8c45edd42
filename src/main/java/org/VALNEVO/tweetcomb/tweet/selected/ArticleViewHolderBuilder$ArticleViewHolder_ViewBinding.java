/*
 * Wires an article card holder to its views. The constructor looks up the progress bar and article
 * text by id under the given root and stores them in the holder's fields; unbind clears those
 * fields and may run only once.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.VALNEVO.tweetcomb.R;

public class ArticleViewHolderBuilder$ArticleViewHolder_ViewBinding implements Unbinder {
  private ArticleViewHolderBuilder.ArticleViewHolder target;

  public ArticleViewHolderBuilder$ArticleViewHolder_ViewBinding(
      ArticleViewHolderBuilder.ArticleViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.articleTextView = Utils.findRequiredViewAsType(source, R.id.article, "field 'articleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleViewHolderBuilder.ArticleViewHolder target = this.target;
    // A second unbind fails with IllegalStateException, since the first one set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.articleTextView = null;
  }
}
