// Stand-in for ChatKit's MessagesList: a list stacked from the bottom, newest message last.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MessagesList extends ListView {
    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStackFromBottom(true);
        setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
    }

    public void setAdapter(MessagesListAdapter<?> adapter) {
        adapter.list = this;
        super.setAdapter(adapter);
    }
}
