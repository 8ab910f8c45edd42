/*
 * Receives the loaded list of dialogs; ConversationFragment casts each one to MessageDialog.
 */
package org.VALNEVO.tweetcomb.messages;

import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.List;

public interface ConversationsCallback {
    void onLoaded(List<IDialog> dialogs);
}
