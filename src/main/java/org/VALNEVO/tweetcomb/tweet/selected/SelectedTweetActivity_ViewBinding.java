/*
 * Connects SelectedTweetActivity's toolbar, progress bar and floating action menu fields to views
 * found by id under the given root, failing if any is missing or of the wrong type; unbind nulls
 * those fields and may run only once.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;

import org.VALNEVO.tweetcomb.R;

public class SelectedTweetActivity_ViewBinding implements Unbinder {
  private SelectedTweetActivity target;

  public SelectedTweetActivity_ViewBinding(SelectedTweetActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", android.support.v7.widget.Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionMenu.class);
  }

  @Override
  public void unbind() {
    SelectedTweetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mToolbar = null;
    target.progressBar = null;
    target.fab = null;
  }
}
