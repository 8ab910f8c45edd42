package org.VALNEVO.tweetcomb.events;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//this class takes a list of drawer items and notifies the item listener when a selection
//event is fired that is associated with one of those drawer items
public class ItemRouter implements SelectionListener {

    private Map<Integer, DrawerItem> items;
    private final ItemListener itemListener;

    public ItemRouter(ItemListener itemListener) {

        items = new HashMap<>();
        this.itemListener = itemListener;

    }

    public void addItems(List<DrawerItem> drawerItems)
    {
        // A duplicate id replaces the earlier item, so the last one added wins.
        for(DrawerItem item : drawerItems)
            items.put(item.getId(), item);

    }

    public void addItem(DrawerItem item)
    {
        items.put(item.getId(), item);
    }

    @Override
    public void onSelection(SelectionEvent event)
    {
        // Events whose id has no registered item are ignored.
        if(items.containsKey(event.getId()))
            itemListener.onItemSelected(items.get(event.getId()));
    }

}
