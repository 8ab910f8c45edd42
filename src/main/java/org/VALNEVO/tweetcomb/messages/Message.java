package org.VALNEVO.tweetcomb.messages;

import org.VALNEVO.tweetcomb.tweet2.User;

import java.util.Date;

/**
 * Immutable holder, except that the Date is returned as the same object. createdAt is null when
 * MessageMapper could not parse it.
 */
public class Message
{
    private final User sender;
    private final User recipient;
    private final Date createdAt;
    private final long id;
    private final String text;

    public Message(User sender, User recipient, Date createdAt, long id, String text)
    {
        this.sender = sender;
        this.recipient = recipient;
        this.createdAt = createdAt;
        this.id = id;
        this.text = text;
    }

    public User getSender()
    {
        return sender;
    }

    public User getRecipient()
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
