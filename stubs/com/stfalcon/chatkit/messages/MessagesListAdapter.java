// Stand-in for ChatKit's MessagesListAdapter: message bubbles (outgoing when the user id is the sender id), newest first in the model, with long-press selection.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike ChatKit's MessagesListAdapter, which is a RecyclerView adapter that adds date headers,
 * this stub is a ListView BaseAdapter that builds each bubble row in code and adds no headers. The
 * items stay newest first, and getItem reads them from the end, so position 0 is the oldest
 * message, which is the order the bottom-stacked MessagesList needs.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends BaseAdapter {
    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    private final String senderId;
    private final List<MESSAGE> items = new ArrayList<>();
    private final List<MESSAGE> selected = new ArrayList<>();
    private SelectionListener selectionListener;
    MessagesList list;

    /** The image loader is for avatars, which this tree's user model does not have. */
    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyDataSetChanged();
        if (scroll && list != null) list.setSelection(getCount() - 1);
    }

    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (reverse) Collections.reverse(messages);
        items.addAll(messages);
        notifyDataSetChanged();
    }

    public void update(String oldId, MESSAGE newMessage) {
        int i = indexOf(oldId);
        if (i >= 0) {
            items.set(i, newMessage);
            notifyDataSetChanged();
        }
    }

    public void deleteById(String id) {
        int i = indexOf(id);
        if (i < 0) return;
        if (selected.remove(items.remove(i)) && selectionListener != null) selectionListener.onSelectionChanged(selected.size());
        notifyDataSetChanged();
    }

    public void delete(MESSAGE message) {
        deleteById(message.getId());
    }

    public ArrayList<MESSAGE> getSelectedMessages() {
        return new ArrayList<>(selected);
    }

    public void enableSelectionMode(SelectionListener listener) {
        selectionListener = listener;
    }

    private int indexOf(String id) {
        for (int i = 0; i < items.size(); i++) if (items.get(i).getId().equals(id)) return i;
        return -1;
    }

    private void toggle(MESSAGE message) {
        if (!selected.remove(message)) selected.add(message);
        notifyDataSetChanged();
        selectionListener.onSelectionChanged(selected.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MESSAGE getItem(int position) {
        return items.get(items.size() - 1 - position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context ctx = parent.getContext();
        MESSAGE item = getItem(position);
        boolean outgoing = item.getUser() != null && senderId.equals(item.getUser().getId());
        int pad = (int) (8 * ctx.getResources().getDisplayMetrics().density);
        TextView bubble = new TextView(ctx);
        bubble.setPadding(pad, pad, pad, pad);
        bubble.setText(item.getCreatedAt() == null ? item.getText()
                : item.getText() + "\n" + DateUtils.formatDateTime(ctx, item.getCreatedAt().getTime(), DateUtils.FORMAT_SHOW_TIME));
        bubble.setBackgroundColor(selected.contains(item) ? 0xFF90CAF9 : outgoing ? 0xFFDCF8C6 : 0xFFEEEEEE);
        LinearLayout row = new LinearLayout(ctx);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setGravity(outgoing ? Gravity.END : Gravity.START);
        row.addView(bubble);
        row.setOnLongClickListener(v -> {
            if (selectionListener == null) return false;
            toggle(item);
            return true;
        });
        row.setOnClickListener(v -> {
            if (!selected.isEmpty()) toggle(item);
        });
        return row;
    }
}
