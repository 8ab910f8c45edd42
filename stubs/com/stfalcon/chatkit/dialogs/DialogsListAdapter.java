// Stand-in for ChatKit's DialogsListAdapter: inflates the given item layout per dialog and fills ChatKit's ids (dialogName, dialogLastMessage, dialogDate, dialogUnreadBubble).
package com.stfalcon.chatkit.dialogs;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ChatKit's DialogsListAdapter, which is a RecyclerView adapter, this stub is a ListView
 * BaseAdapter that binds each row in getView.
 */
public class DialogsListAdapter<DIALOG extends IDialog> extends BaseAdapter {
    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    private final int itemLayout;
    private final List<DIALOG> items = new ArrayList<>();
    private OnDialogClickListener<DIALOG> listener;

    /** The image loader is for dialog photos, which this tree's dialog model does not have. */
    public DialogsListAdapter(int itemLayout, ImageLoader imageLoader) {
        this.itemLayout = itemLayout;
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> listener) {
        this.listener = listener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<DIALOG> dialogs) {
        items.addAll(dialogs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DIALOG getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        DIALOG dialog = getItem(position);
        setText(row, "dialogName", dialog.getDialogName());
        setText(row, "dialogLastMessage", dialog.getLastMessage() == null ? null : dialog.getLastMessage().getText());
        setText(row, "dialogDate", dialog.getLastMessage() == null || dialog.getLastMessage().getCreatedAt() == null ? null
                : DateUtils.formatDateTime(row.getContext(), dialog.getLastMessage().getCreatedAt().getTime(), DateUtils.isToday(dialog.getLastMessage().getCreatedAt().getTime())
                ? DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH));
        setText(row, "dialogUnreadBubble", dialog.getUnreadCount() > 0 ? String.valueOf(dialog.getUnreadCount()) : null);
        row.setOnClickListener(v -> {
            if (listener != null) listener.onDialogClick(dialog);
        });
        return row;
    }

    private static void setText(View row, String idName, String text) {
        TextView view = row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()));
        if (view == null) return;
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
