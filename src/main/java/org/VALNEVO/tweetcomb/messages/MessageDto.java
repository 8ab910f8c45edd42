package org.VALNEVO.tweetcomb.messages;

import com.google.a.a.c_2;
import com.twitter.sdk.android.core.a.p;

/**
 * created_at is kept as text. MessageMapper parses it with the pattern "EEE MMM dd HH:mm:ss Z
 * yyyy".
 */
public class MessageDto
{
    @c_2(a="sender")
    private p sender;

    @c_2(a="recipient")
    private p recipient;

    @c_2(a="created_at")
    private String createdAt;

    @c_2(a="id")
    private long id;

    @c_2(a="text")
    private String text;

    public p getSender()
    {
        return sender;
    }

    public p getRecipient()
    {
        return recipient;
    }

    public String getCreatedAt()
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
