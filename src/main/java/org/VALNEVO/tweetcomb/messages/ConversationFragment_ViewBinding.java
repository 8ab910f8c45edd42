/*
 * Binds the five view fields of ConversationFragment from the fragment's inflated view and clears
 * them on unbind. Each lookup throws an exception naming the field if the layout lacks that id,
 * or, except for recipientView, if it holds a view of another type. unbind drops the target first,
 * so a second call throws IllegalStateException.
 */
package org.VALNEVO.tweetcomb.messages;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import org.VALNEVO.tweetcomb.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    target.messagesList = Utils.findRequiredViewAsType(source, R.id.messagesList, "field 'messagesList'", MessagesList.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'messageInput'", MessageInput.class);
    // recipientView is typed as a plain View, so only its presence is checked.
    target.recipientView = Utils.findRequiredView(source, R.id.recipient_view, "field 'recipientView'");
    target.recipientEdittext = Utils.findRequiredViewAsType(source, R.id.recipient_edittext, "field 'recipientEdittext'", AutoCompleteTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is gone.
    target.messagesList = null;
    target.messageInput = null;
    target.recipientView = null;
    target.recipientEdittext = null;
    target.progressBar = null;
  }
}
