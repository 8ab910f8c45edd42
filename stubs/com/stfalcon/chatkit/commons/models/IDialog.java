// Stand-in for ChatKit's IDialog: id, name, users, last message, unread count.
package com.stfalcon.chatkit.commons.models;

import java.util.List;

public interface IDialog {
    String getId();

    String getDialogName();

    List<IUser> getUsers();

    IMessage getLastMessage();

    int getUnreadCount();
}
