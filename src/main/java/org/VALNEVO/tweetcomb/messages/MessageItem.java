package org.VALNEVO.tweetcomb.messages;

import com.stfalcon.chatkit.a.a.b_2;
import com.stfalcon.chatkit.a.a.c_2;

import java.util.Date;

/**
 * c() builds a new MessageUser on every call. d() can be null when the date string failed to
 * parse.
 */
public class MessageItem implements b_2
{
    private final Message message;

    public MessageItem(Message message)
    {
        this.message = message;
    }

    @Override
    public String a()
    {
        return String.valueOf(message.getId());
    }

    @Override
    public String b()
    {
        return message.getText();
    }

    @Override
    public c_2 c()
    {
        return new MessageUser(message.getSender());
    }

    @Override
    public Date d()
    {
        return message.getCreatedAt();
    }

    public Message getMessage()
    {
        return message;
    }
}
