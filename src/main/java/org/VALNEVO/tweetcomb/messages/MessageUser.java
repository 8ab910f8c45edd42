package org.VALNEVO.tweetcomb.messages;

import com.stfalcon.chatkit.a.a.c_2;

import org.VALNEVO.tweetcomb.tweet2.User;

/**
 * Wraps a User. a() gives the numeric id as text, and b() gives the screen name.
 */
public class MessageUser implements c_2
{
    private final User user;

    public MessageUser(User user)
    {
        this.user = user;
    }

    @Override
    public String a()
    {
        return String.valueOf(user.getId());
    }

    @Override
    public String b()
    {
        return user.getScreenName();
    }
}
