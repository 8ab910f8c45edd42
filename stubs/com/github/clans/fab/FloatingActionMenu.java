// Stand-in for the Clans FloatingActionMenu: a menu button (added last) that shows or hides the FloatingActionButtons placed inside it.
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class FloatingActionMenu extends LinearLayout {
    private boolean open;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        FloatingActionButton menuButton = new FloatingActionButton(getContext());
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        menuButton.setOnClickListener(v -> show(!open));
        addView(menuButton);
        show(false);
    }

    public boolean isOpened() {
        return open;
    }

    /**
     * The animate flag is ignored here, while the library animates the closing when it is true.
     */
    public void close(boolean animate) {
        show(false);
    }

    private void show(boolean open) {
        this.open = open;
        for (int i = 0; i < getChildCount() - 1; i++) getChildAt(i).setVisibility(open ? VISIBLE : GONE);
    }
}
