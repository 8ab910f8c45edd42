package org.VALNEVO.tweetcomb.messages;

import org.VALNEVO.tweetcomb.tweet.model.ApiUserMapper;
import org.VALNEVO.tweetcomb.tweet2.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class MessageMapper
{
    public static Message toMessage(MessageDto messageDto)
    {
        User sender = ApiUserMapper.toUser(messageDto.getSender());
        User recipient = ApiUserMapper.toUser(messageDto.getRecipient());
        Date createdAt = parseDate(messageDto.getCreatedAt());
        return new Message(sender, recipient, createdAt, messageDto.getId(), messageDto.getText());
    }

    private static Date parseDate(String date)
    {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. English
        // locale so day and month names parse whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        Date createdAt = null;
        try
        {
            createdAt = sdf.parse(date);
        }
        catch(ParseException e)
        {
            // an unparseable date is left null
        }
        // Null on unparseable input, which later date comparisons cannot handle.
        return createdAt;
    }
}
