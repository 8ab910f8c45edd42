/*
 * Fills a list card from a ListItem and makes the card open that list's detail screen. It expects
 * the stream to pair it only with ListViewHolder and ListItem; any other type fails on the casts.
 */
package org.VALNEVO.tweetcomb.lists;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.stream.StreamBinder;
import org.VALNEVO.tweetcomb.tweet2.StreamItem;

public class ListItemBinder implements StreamBinder {

    private final ActivityNavigator navigator;

    public ListItemBinder(ActivityNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, StreamItem streamItem) {
        // Both casts throw ClassCastException for other types. ListStreamBuilder registers
        // ListViewHolderBuilder for ListItem, which keeps this pairing.
        ListViewHolderBuilder.ListViewHolder listViewHolder = (ListViewHolderBuilder.ListViewHolder) viewHolder;
        final ListItem listItem = (ListItem) streamItem;
        listViewHolder.getListDescriptionTextView().setText(listItem.getDescription());
        // The card image is the owner's profile image, so getUser must not be null here.
        new ImageLoader().load(listItem.getUser().getProfileImageUrl(), listViewHolder.getListImageView());
        listViewHolder.getListNameTextView().setText(listItem.getName());
        // An owner named "Team" shows as "by Team".
        listViewHolder.getListOwnerTextView().setText(String.format("by %s", listItem.getUser().getName()));

        // The listener is replaced on every bind, so a recycled holder opens the item it currently
        // shows. listItem is final so the listener can capture it.
        listViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key must match the one ListDetailsActivity reads from its intent.
                navigator.startActivityWithParcelable(ListDetailsActivity.class, "list_parcel_key", ListParcel.fromListItem(listItem));
            }
        });
    }
}
