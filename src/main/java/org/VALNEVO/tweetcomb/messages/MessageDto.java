package org.VALNEVO.tweetcomb.messages;

import com.google.gson.annotations.SerializedName;
import com.twitter.sdk.android.core.models.User;

/**
 * created_at is kept as text. MessageMapper parses it with the pattern "EEE MMM dd HH:mm:ss Z
 * yyyy".
 */
public class MessageDto
{
    @SerializedName("sender")
    private User sender;

    @SerializedName("recipient")
    private User recipient;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("id")
    private long id;

    @SerializedName("text")
    private String text;

    public User getSender()
    {
        return sender;
    }

    public User getRecipient()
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
