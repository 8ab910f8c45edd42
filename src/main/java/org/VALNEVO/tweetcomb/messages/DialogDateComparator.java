package org.VALNEVO.tweetcomb.messages;

import com.stfalcon.chatkit.commons.models.IDialog;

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
        return compareByLastMessage((IDialog) o1, (IDialog) o2);
    }

    public int compareByLastMessage(IDialog first, IDialog second)
    {
        return ((MessageDialog) second).getMessages().get(0).getCreatedAt().compareTo(((MessageDialog) first).getMessages().get(0).getCreatedAt());
    }
}
