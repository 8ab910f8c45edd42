/*
 * Parcelable holder for one conversation: its id, the other participant, the saved messages and a
 * count. It can be passed between screens in a Bundle, as ConversationFragment.newInstance does.
 */
package org.VALNEVO.tweetcomb.messages;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.VALNEVO.tweetcomb.profile.UserProfile;

public class Conversation implements Parcelable {

    private final long id;
    private final UserProfile participant;
    private final List<SavedMessage> messages;
    /**
     * ConversationMapper fills this from the dialog's unread count, so it need not equal the size
     * of messages.
     */
    private final int messageCount;

    public Conversation(long id, UserProfile participant, List<SavedMessage> messages, int messageCount) {
        this.id = id;
        this.participant = participant;
        this.messages = messages;
        this.messageCount = messageCount;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (long, parcelable, typed
     * list, int); changing one side without the other corrupts every later field.
     */
    protected Conversation(Parcel in) {
        id = in.readLong();
        participant = in.readParcelable(UserProfile.class.getClassLoader());
        messages = in.createTypedArrayList(SavedMessage.CREATOR);
        messageCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(participant, flags);
        dest.writeTypedList(messages);
        dest.writeInt(messageCount);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    public long getId() {
        return id;
    }

    public UserProfile getParticipant() {
        return participant;
    }

    public List<SavedMessage> getMessages() {
        return messages;
    }

    public int getMessageCount() {
        return messageCount;
    }
}
