package org.VALNEVO.tweetcomb.messages;

import java.util.Comparator;

/**
 * Newest first: the arguments are swapped in the comparison. Dates must be non-null.
 */
public class MessageDateComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByDate((MessageItem) o1, (MessageItem) o2);
    }

    public int compareByDate(MessageItem firstMessage, MessageItem secondMessage)
    {
        return secondMessage.getCreatedAt().compareTo(firstMessage.getCreatedAt());
    }
}
