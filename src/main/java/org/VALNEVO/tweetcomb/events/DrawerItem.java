package org.VALNEVO.tweetcomb.events;

/**
 * Pairs a drawer or menu item id with the action run when that id is selected.
 */
public class DrawerItem
{
    private final Action callback;
    private final int id;

    public DrawerItem(Action callback, int id)
    {
        this.callback = callback;
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    public Action getCallback()
    {
        return callback;
    }
}
