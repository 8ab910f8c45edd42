/*
 * Turns a list of ListItem into StreamData. Each item is wrapped with one shared ListItemBinder,
 * and ListViewHolderBuilder is registered as the view holder factory for ListItem.
 */
package org.VALNEVO.tweetcomb.lists;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.stream.StreamConverter;
import org.VALNEVO.tweetcomb.stream.StreamData;
import org.VALNEVO.tweetcomb.stream.StreamItem;

public class ListStreamBuilder implements StreamConverter<List<ListItem>> {

    private final ActivityNavigator navigator;

    public ListStreamBuilder(ActivityNavigator navigator) {

        this.navigator = navigator;
    }

    @Override
    public StreamData convert(List<ListItem> input) {
        StreamData streamData = new StreamData();
        List<StreamItem> processedItems = new ArrayList<>();
        // One binder is shared by every item, since it holds only the navigator.
        ListItemBinder binder = new ListItemBinder(navigator);
        for (ListItem item : input) {
            processedItems.add(new org.VALNEVO.tweetcomb.stream.StreamItem(item, binder));
        }
        streamData.addItems(processedItems);
        // The registration is keyed on ListItem.class. This pairs the card holder with these
        // items, which the casts in ListItemBinder rely on.
        streamData.registerFactory(ListItem.class, new ListViewHolderBuilder());
        return streamData;
    }
}
