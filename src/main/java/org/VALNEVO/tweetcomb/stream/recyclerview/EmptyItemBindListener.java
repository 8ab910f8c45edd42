/*
 * Bind listener that ignores bind events; RecyclerStreamView uses it by default, so no paging
 * happens.
 */
package org.VALNEVO.tweetcomb.stream.recyclerview;

public class EmptyItemBindListener implements OnBindListener {
    @Override
    public void onBind(StreamAdapter adapter, int lastItemPosition) {
        // Do nothing
    }
}
