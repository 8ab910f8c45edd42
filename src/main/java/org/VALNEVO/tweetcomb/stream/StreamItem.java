/*
 * Pairs one item's data with the binder that draws it, so items in the same list can bind in
 * different ways.
 */
package org.VALNEVO.tweetcomb.stream;

public class StreamItem {
    private org.VALNEVO.tweetcomb.tweet2.StreamItem data;
    private StreamBinder binder;

    public StreamItem(org.VALNEVO.tweetcomb.tweet2.StreamItem data, StreamBinder binder) {
        this.data = data;
        // The binder may be null, as for the id-only item built in
        // RecyclerStreamView.removeItemById.
        this.binder = binder;
    }

    public org.VALNEVO.tweetcomb.tweet2.StreamItem getData() {
        return data;
    }

    public StreamBinder getBinder() {
        return binder;
    }
}
