package org.VALNEVO.tweetcomb.messages;

import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.tweet2.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class DialogMapper
{
    /**
     * Rebuilds a dialog from its saved form. Message order is kept as stored, since nothing is
     * sorted here, and createdAt becomes a Date as epoch milliseconds.
     */
    public static MessageDialog toMessageDialog(Conversation dialogDto)
    {
        User user = UserProfile.toUser(dialogDto.getParticipant());
        List<MessageItem> messages = new ArrayList<>();
        for(SavedMessage message : dialogDto.getMessages())
        {
            User sender = UserProfile.toUser(message.getSender());
            User recipient = UserProfile.toUser(message.getRecipient());
            Message msg = new Message(sender, recipient, new Date(message.getCreatedAt()), message.getId(), message.getText());
            messages.add(new MessageItem(msg));
        }
        return new MessageDialog(dialogDto.getId(), user, messages, dialogDto.getMessageCount());
    }
}
