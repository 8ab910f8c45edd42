/*
 * Creates the view holder for one view type; StreamData maps data classes to these.
 */
package org.VALNEVO.tweetcomb.stream;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface ViewHolderFactory {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
}
