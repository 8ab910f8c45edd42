/*
 * Links the fragment's two @BindView fields to views in the layout inflated in onCreateView, and
 * nulls them again when unbound. ButterKnife.bind(this, v) creates an instance of it.
 */
package org.VALNEVO.tweetcomb.profile;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stfalcon.chatkit.dialogs.DialogsList;

import org.VALNEVO.tweetcomb.R;

public class DirectMessagesFragment_ViewBinding implements Unbinder {
  private DirectMessagesFragment target;

  public DirectMessagesFragment_ViewBinding(DirectMessagesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The message names the field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.messagesListView = Utils.findRequiredViewAsType(source, R.id.dialogsList, "field 'messagesListView'", DialogsList.class);
  }

  @Override
  public void unbind() {
    DirectMessagesFragment target = this.target;
    // Unbinding works only once; target is cleared first, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.messagesListView = null;
  }
}
