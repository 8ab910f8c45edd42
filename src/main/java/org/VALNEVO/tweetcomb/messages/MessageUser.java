package org.VALNEVO.tweetcomb.messages;

import com.stfalcon.chatkit.commons.models.IUser;

import org.VALNEVO.tweetcomb.tweet2.User;

/**
 * Wraps a User. getId() gives the numeric id as text, and getName() gives the screen name.
 */
public class MessageUser implements IUser
{
    private final User user;

    public MessageUser(User user)
    {
        this.user = user;
    }

    @Override
    public String getId()
    {
        return String.valueOf(user.getId());
    }

    @Override
    public String getName()
    {
        return user.getScreenName();
    }
}
