// Stand-in for the design NavigationView and its OnNavigationItemSelectedListener: header views above one row per menu item.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

public class NavigationView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final MenuBuilder menu;
    private final LinearLayout headers;
    private final LinearLayout rows;
    private OnNavigationItemSelectedListener listener;
    private MenuItem checkedItem;
    private ColorStateList iconTint;
    private boolean refreshPending;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public NavigationView(Context context) {
        this(context, null);
    }

    /**
     * The attributes are only passed to FrameLayout. Unlike the library's NavigationView, no menu
     * or header layout is inflated from XML, so both must come from inflateMenu and
     * inflateHeaderView.
     */
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new MenuBuilder(context) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                refreshLater();
            }
        };
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder m, MenuItem item) {
                return listener != null && listener.onNavigationItemSelected(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder m) {
            }
        });
        headers = vertical(context);
        rows = vertical(context);
        LinearLayout content = vertical(context);
        content.addView(headers);
        content.addView(rows);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        addView(scroll);
    }

    private static LinearLayout vertical(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public Menu getMenu() {
        return menu;
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
    }

    public View inflateHeaderView(int layoutRes) {
        View header = LayoutInflater.from(getContext()).inflate(layoutRes, headers, false);
        headers.addView(header);
        return header;
    }

    public void removeHeaderView(View header) {
        headers.removeView(header);
    }

    public void setItemIconTintList(ColorStateList tint) {
        iconTint = tint;
        refreshLater();
    }

    public void setCheckedItem(int id) {
        MenuItem item = menu.findItem(id);
        if (item != null) check(item);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private void check(MenuItem item) {
        if (checkedItem != null && checkedItem != item) checkedItem.setChecked(false);
        checkedItem = item;
        item.setChecked(true);
    }

    /** Rows are rebuilt once per main-looper turn, so that a burst of menu edits (sub-menus included) shows at once. */
    private void refreshLater() {
        if (refreshPending) return;
        refreshPending = true;
        MAIN.post(() -> {
            refreshPending = false;
            rows.removeAllViews();
            for (int i = 0; i < menu.size(); i++) addRow(menu.getItem(i));
        });
    }

    private void addRow(MenuItem item) {
        if (!item.isVisible()) return;
        Context context = getContext();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setPadding(padding, padding, padding, padding);
        if (item.hasSubMenu()) {
            title.setEnabled(false);
            rows.addView(title);
            for (int i = 0; i < item.getSubMenu().size(); i++) addRow(item.getSubMenu().getItem(i));
            return;
        }
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
        title.setCompoundDrawablePadding(padding);
        if (iconTint != null) title.setCompoundDrawableTintList(iconTint);
        LinearLayout row = new LinearLayout(context);
        row.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        View actionView = item.getActionView();
        if (actionView != null) {
            if (actionView.getParent() != null) ((ViewGroup) actionView.getParent()).removeView(actionView);
            row.addView(actionView);
        }
        row.setEnabled(item.isEnabled());
        title.setEnabled(item.isEnabled());
        row.setActivated(item.isChecked());
        row.setOnClickListener(v -> {
            if (menu.performItemAction(item, 0) && item.isCheckable()) check(item);
        });
        rows.addView(row);
    }
}
