package org.VALNEVO.tweetcomb.messages;

import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import org.VALNEVO.tweetcomb.tweet2.User;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation with a single partner. The message list is kept as passed, not copied, and the
 * unread count is fixed at construction.
 */
public class MessageDialog implements IDialog
{
    private final User user;
    private final List<MessageItem> messages;
    private final int unreadCount;
    private final long id;

    public MessageDialog(long id, User user, List<MessageItem> messages, int unreadCount)
    {
        this.id = id;
        this.user = user;
        this.messages = messages;
        this.unreadCount = unreadCount;
    }

    public List<MessageItem> getMessages()
    {
        return messages;
    }

    public String getIdString()
    {
        return String.valueOf(id);
    }

    @Override
    public String getId()
    {
        return user.getScreenName();
    }

    @Override
    public String getDialogName()
    {
        return user.getName();
    }

    @Override
    public List<IUser> getUsers()
    {
        List<IUser> users = new ArrayList<>();
        for(MessageItem messageItem : messages)
        {
            if(!users.contains(messageItem.getUser()))
            {
                users.add(messageItem.getUser());
            }
        }
        return users;
    }

    /**
     * Returns the first item, which is the newest when the dialog comes from MessageDialogsLoader.
     * The list must not be empty.
     */
    @Override
    public IMessage getLastMessage()
    {
        return messages.get(0);
    }

    @Override
    public int getUnreadCount()
    {
        return unreadCount;
    }

    public User getUser()
    {
        return user;
    }
}
