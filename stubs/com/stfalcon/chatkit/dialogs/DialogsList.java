// Stand-in for ChatKit's DialogsList: the list a DialogsListAdapter fills.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DialogsList extends ListView {
    public DialogsList(Context context) {
        super(context);
    }

    public DialogsList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
