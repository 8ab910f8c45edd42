package org.VALNEVO.tweetcomb.messages;

import com.stfalcon.chatkit.a.a.a_2;
import com.stfalcon.chatkit.a.a.b_2;
import com.stfalcon.chatkit.a.a.c_2;

import org.VALNEVO.tweetcomb.tweet2.User;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation with a single partner. The message list is kept as passed, not copied, and the
 * unread count is fixed at construction.
 */
public class MessageDialog implements a_2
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
    public String a()
    {
        return user.getScreenName();
    }

    @Override
    public String b()
    {
        return user.getName();
    }

    @Override
    public List<c_2> c()
    {
        List<c_2> users = new ArrayList<>();
        for(MessageItem messageItem : messages)
        {
            if(!users.contains(messageItem.c()))
            {
                users.add(messageItem.c());
            }
        }
        return users;
    }

    /**
     * Returns the first item, which is the newest when the dialog comes from MessageDialogsLoader.
     * The list must not be empty.
     */
    @Override
    public b_2 d()
    {
        return messages.get(0);
    }

    @Override
    public int e()
    {
        return unreadCount;
    }

    public User getUser()
    {
        return user;
    }
}
