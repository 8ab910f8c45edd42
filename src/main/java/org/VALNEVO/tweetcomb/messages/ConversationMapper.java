/*
 * Turns a MessageDialog back into a Parcelable Conversation. Each participant is wrapped in a
 * UserProfile, each message's time is copied in milliseconds with its id and text, and the unread
 * count becomes the message count.
 */
package org.VALNEVO.tweetcomb.messages;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.profile.UserProfile;

public class ConversationMapper {
    public static Conversation toConversation(MessageDialog dialog) {
        List<SavedMessage> messages = new ArrayList<>();
        for (MessageItem item : dialog.getMessages()) {
            messages.add(new SavedMessage(
                    new UserProfile(item.getMessage().getSender()),
                    new UserProfile(item.getMessage().getRecipient()),
                    item.getCreatedAt().getTime(),
                    Long.valueOf(item.getId()),
                    item.getText()));
        }
        // Long.valueOf throws NumberFormatException if the dialog id string or an item id is not a
        // decimal number.
        return new Conversation(Long.valueOf(dialog.getIdString()),
                new UserProfile(dialog.getUser()),
                messages,
                dialog.getUnreadCount());
    }
}
