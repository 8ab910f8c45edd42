/*
 * RecyclerView adapter that keeps its own StreamData and renders each item with the factory
 * registered for its data class and the item's own binder. setItems, appendItems, prependItems and
 * removeItems merge incoming StreamData into it, each followed by the matching change
 * notification. Binding the third-to-last row calls the OnBindListener with the last position,
 * which LoadMoreBindListener uses to request the next page.
 */
package org.VALNEVO.tweetcomb.stream.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.stream.StreamData;
import org.VALNEVO.tweetcomb.stream.StreamItem;

class StreamAdapter extends RecyclerView.Adapter {
	private final StreamData data = new StreamData();
	private final OnBindListener bindListener;

	public StreamAdapter(OnBindListener bindListener) {
		this.bindListener = bindListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is the factory index from getItemViewType; a data class with no factory gives
		// -1, and getFactory then throws.
		return data.getFactory(viewType).createViewHolder(parent);
	}

	@Override
	public long getItemId(int position) {
		// These ids back the stable ids enabled in RecyclerStreamView.
		return data.getItems().get(position).getData().getId();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The item's own binder draws it, so it must not be null for a bound item. Example: with
		// 20 items, binding position 17 calls onBind with lastItemPosition 19; lists of fewer than
		// three items never trigger it.
		data.getItems().get(position).getBinder().bind(holder, data.getItems().get(position).getData());
		// Notify the listener once the third-to-last item is bound
		if (position == data.getItems().size() - 3) bindListener.onBind(this, data.getItems().size() - 1);
	}

	@Override
	public int getItemViewType(int position) {
		return data.getItemViewType(position);
	}

	@Override
	public int getItemCount() {
		return data.getItems().size();
	}

	synchronized void appendItems(StreamData streamData) {
		// insertPosition is the old size, so with 10 items and 5 appended the notification covers
		// positions 10 to 14.
		int insertPosition = data.getItems().size();
		data.getItems().addAll(streamData.getItems());
		// Classes not seen before are added at the end of the map, so existing view type indexes
		// keep their values; a known class keeps its first factory.
		for (Class<? extends org.VALNEVO.tweetcomb.tweet2.StreamItem> key : streamData.getFactories().keySet()) {
			if (!data.getFactories().containsKey(key)) {
				data.getFactories().put(key, streamData.getFactories().get(key));
			}
		}
		notifyItemRangeInserted(insertPosition, streamData.getItems().size());
	}

	synchronized void removeItems(StreamData update) {
		// Items are matched by id, not by identity
		List<StreamItem> toRemove = new ArrayList<>();
		List<Long> ids = new ArrayList<>();
		for(StreamItem item : update.getItems()) ids.add(item.getData().getId());
		// Every current item whose id appears in the update is collected, so all items sharing one
		// id are removed.
		for(StreamItem item : data.getItems()) if (ids.contains(item.getData().getId())) toRemove.add(item);
		if (!toRemove.isEmpty()) {
			// With one match the item is removed and reported as a one-item range. With several,
			// each is found and removed in turn, so each index already reflects the earlier
			// removals: ids [1,2,3,4] minus 2 and 4 report index 1, then index 2.
			int removeIndex = data.getItems().indexOf(toRemove.get(0));
			if (toRemove.size() > 1) {
				for (StreamItem item : toRemove) {
					int index = data.getItems().indexOf(item);
					data.getItems().remove(index);
					notifyItemRemoved(index);
				}
			} else {
				data.getItems().removeAll(toRemove);
				notifyItemRangeRemoved(removeIndex, toRemove.size());
			}
		}
	}

	synchronized void clearItems() {
		data.getItems().clear();
		// Factories go too, so the next items added must bring their factories with them.
		data.getFactories().clear();
		notifyDataSetChanged();
	}

	synchronized void prependItems(StreamData streamData) {
		// New items take positions 0 onward and every old item shifts down by their count; new
		// factories are appended as in appendItems.
		data.getItems().addAll(0, streamData.getItems());
		for (Class<? extends org.VALNEVO.tweetcomb.tweet2.StreamItem> key : streamData.getFactories().keySet()) {
			if (!data.getFactories().containsKey(key)) {
				data.getFactories().put(key, streamData.getFactories().get(key));
			}
		}
		notifyItemRangeInserted(0, streamData.getItems().size());
	}

	/**
	 * Returns the live StreamData, which RecyclerStreamView and LoadMoreBindListener read or
	 * change directly.
	 */
	StreamData getData() {
		return data;
	}

	@SuppressWarnings("WeakerAccess")
	public synchronized void setItems(StreamData streamData) {
		data.getItems().clear();
		// After clearing, the containsKey check below is false for every key, so all of
		// streamData's factories are copied in their order.
		data.getFactories().clear();
		data.getItems().addAll(streamData.getItems());
		for (Class<? extends org.VALNEVO.tweetcomb.tweet2.StreamItem> key : streamData.getFactories().keySet()) {
			if (!data.getFactories().containsKey(key)) {
				data.getFactories().put(key, streamData.getFactories().get(key));
			}
		}
		// A full refresh, since the old and new lists may share nothing; stable ids let
		// RecyclerView keep views for ids present in both.
		notifyDataSetChanged();
	}
}
