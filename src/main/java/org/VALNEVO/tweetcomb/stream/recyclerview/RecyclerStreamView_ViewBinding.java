/*
 * Binds RecyclerStreamView's eight view fields to the views found by id under a root view, and
 * clears them again on unbind. All lookups happen in the constructor, so the fields are set once
 * it returns. ButterKnife's findRequiredView calls throw IllegalStateException when a view is
 * missing or of the wrong type, naming the field in the message.
 */
package org.VALNEVO.tweetcomb.stream.recyclerview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.VALNEVO.tweetcomb.R;

public class RecyclerStreamView_ViewBinding implements Unbinder {
  /**
   * Null marks the binding as already released.
   */
  private RecyclerStreamView target;

  public RecyclerStreamView_ViewBinding(RecyclerStreamView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mErrorMessageView = Utils.findRequiredView(source, R.id.error_message_view, "field 'mErrorMessageView'");
    target.mErrorMessageTextView = Utils.findRequiredViewAsType(source, R.id.error_message_textView, "field 'mErrorMessageTextView'", TextView.class);
    target.mErrorRetryButton = Utils.findRequiredViewAsType(source, R.id.error_retry_button, "field 'mErrorRetryButton'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ViewGroup.class);
    target.mEmptyRetryButton = Utils.findRequiredViewAsType(source, R.id.empty_retry_button, "field 'mEmptyRetryButton'", Button.class);
  }

  @Override
  public void unbind() {
    RecyclerStreamView target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view fields of RecyclerStreamView are null, so its view methods cannot be
    // used until it is bound again.
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mErrorMessageView = null;
    target.mErrorMessageTextView = null;
    target.mErrorRetryButton = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
    target.mEmptyRetryButton = null;
  }
}
