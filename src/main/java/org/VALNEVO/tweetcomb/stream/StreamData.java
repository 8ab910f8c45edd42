/*
 * Holds a list of stream items, an insertion-ordered map from item data class to view holder
 * factory, and a flag saying whether more pages may be loaded. View types are positions in that
 * map's key order, so getItemViewType and getFactory agree only while registered classes keep
 * their order. The getters return the live list and map, which StreamAdapter changes in place.
 */
package org.VALNEVO.tweetcomb.stream;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StreamData  {
    private List<StreamItem> items = new ArrayList<>();
    /**
     * LinkedHashMap keeps registration order, which is what keeps each class's view type index
     * stable.
     */
    private LinkedHashMap<Class<? extends org.VALNEVO.tweetcomb.tweet2.StreamItem>, ViewHolderFactory> factories = new LinkedHashMap<>();
    /**
     * Starts true; LoadMoreBindListener only asks for a next page while this is true.
     */
    private boolean moreAvailable = true;

    public void addItems(List<StreamItem> items) {
        this.items.addAll(items);
    }

    public List<StreamItem> getItems() {
        // Returns the list itself, not a copy.
        return items;
    }

    public Map<Class<? extends org.VALNEVO.tweetcomb.tweet2.StreamItem>, ViewHolderFactory> getFactories() {
        return factories;
    }

    public void registerFactory(Class<? extends org.VALNEVO.tweetcomb.tweet2.StreamItem> dataClass, ViewHolderFactory factory) {
        factories.put(dataClass, factory);
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }

    public void setMoreAvailable(boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    // The view type is the index of the item's data class among the registered factories
    public int getItemViewType(int position) {
        // Returns -1 when the item's data class has no factory. Example: factories for A then B
        // registered, an item whose data is a B gives 1.
        return new ArrayList<>(factories.keySet()).indexOf(items.get(position).getData().getClass());
    }

    public ViewHolderFactory getFactory(int viewType) {
        List<Class<? extends org.VALNEVO.tweetcomb.tweet2.StreamItem>> keys = new ArrayList<>(factories.keySet());
        // A viewType outside 0 to size-1, including -1, makes keys.get throw
        // IndexOutOfBoundsException.
        return factories.get(keys.get(viewType));
    }
}
