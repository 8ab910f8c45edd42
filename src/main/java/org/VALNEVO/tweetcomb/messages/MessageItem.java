package org.VALNEVO.tweetcomb.messages;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.util.Date;

/**
 * getUser() builds a new MessageUser on every call. getCreatedAt() can be null when the date string failed to
 * parse.
 */
public class MessageItem implements IMessage
{
    private final Message message;

    public MessageItem(Message message)
    {
        this.message = message;
    }

    @Override
    public String getId()
    {
        return String.valueOf(message.getId());
    }

    @Override
    public String getText()
    {
        return message.getText();
    }

    @Override
    public IUser getUser()
    {
        return new MessageUser(message.getSender());
    }

    @Override
    public Date getCreatedAt()
    {
        return message.getCreatedAt();
    }

    public Message getMessage()
    {
        return message;
    }
}
