package org.VALNEVO.tweetcomb.messages;

import org.VALNEVO.tweetcomb.tweet2.User2;

import java.util.Date;

/**
 * Immutable holder, except that the Date is returned as the same object. createdAt is null when
 * MessageMapper could not parse it.
 */
public class Message
{
    private final User2 sender;
    private final User2 recipient;
    private final Date createdAt;
    private final long id;
    private final String text;

    public Message(User2 sender, User2 recipient, Date createdAt, long id, String text)
    {
        this.sender = sender;
        this.recipient = recipient;
        this.createdAt = createdAt;
        this.id = id;
        this.text = text;
    }

    public User2 getSender()
    {
        return sender;
    }

    public User2 getRecipient()
    {
        return recipient;
    }

    public Date getCreatedAt()
    {
        return createdAt;
    }

    public long getId()
    {
        return id;
    }

    public String getText()
    {
        return text;
    }
}
