package org.VALNEVO.tweetcomb.messages;

import com.stfalcon.chatkit.a.a.a_2;

import java.util.Comparator;

/**
 * Orders dialogs newest first by their first message. Both arguments must be MessageDialog
 * instances holding messages with non-null dates.
 */
public class DialogDateComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByLastMessage((a_2) o1, (a_2) o2);
    }

    public int compareByLastMessage(a_2 first, a_2 second)
    {
        return ((MessageItem) ((MessageDialog) second).getMessages().get(0)).d().compareTo(((MessageItem) ((MessageDialog) first).getMessages().get(0)).d());
    }
}
