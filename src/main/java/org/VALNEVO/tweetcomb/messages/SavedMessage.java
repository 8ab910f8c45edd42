package org.VALNEVO.tweetcomb.messages;

import android.os.Parcel;
import android.os.Parcelable;

import org.VALNEVO.tweetcomb.profile.UserProfile;

/**
 * Parcelable snapshot of a message. It keeps UserProfile objects rather than User, and createdAt
 * is epoch milliseconds.
 */
public class SavedMessage implements Parcelable
{
    public static final Creator<SavedMessage> CREATOR = new Creator<SavedMessage>()
    {
        @Override
        public SavedMessage createFromParcel(Parcel in)
        {
            return new SavedMessage(in);
        }
        @Override
        public SavedMessage[] newArray(int size)
        {
            return new SavedMessage[size];
        }
    };
    private final UserProfile sender;
    private final UserProfile recipient;
    private final long createdAt;
    private final long id;
    private final String text;

    public SavedMessage(UserProfile senderProfile, UserProfile recipientProfile, long created, long messageId, String messageText)
    {
        sender = senderProfile;
        recipient = recipientProfile;
        createdAt = created;
        id = messageId;
        text = messageText;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: sender, recipient,
     * createdAt, id, text. Any mismatch misreads every field after it.
     */
    protected SavedMessage(Parcel in)
    {
        sender = in.readParcelable(UserProfile.class.getClassLoader());
        recipient = in.readParcelable(UserProfile.class.getClassLoader());
        createdAt = in.readLong();
        id = in.readLong();
        text = in.readString();
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeParcelable(sender, flags);
        parcel.writeParcelable(recipient, flags);
        parcel.writeLong(createdAt);
        parcel.writeLong(id);
        parcel.writeString(text);
    }

    /**
     * Returns 0, meaning none of the fields carry file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public UserProfile getSender()
    {
        return sender;
    }

    public UserProfile getRecipient()
    {
        return recipient;
    }

    public long getCreatedAt()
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
