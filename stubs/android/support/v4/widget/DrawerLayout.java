// Stand-in for the support DrawerLayout: children with a horizontal layout_gravity are drawers, hidden until opened.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only two of the library's four callbacks; there is no onDrawerSlide or onDrawerStateChanged.
     */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (side(child) != 0) child.setVisibility(GONE);
    }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) return 0;
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    private View drawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == side) return getChildAt(i);
        }
        return null;
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = drawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void closeDrawer(int gravity) {
        show(drawer(gravity), false);
    }

    public void openDrawer(int gravity) {
        show(drawer(gravity), true);
    }

    private void show(View drawer, boolean open) {
        // A missing drawer is ignored, whereas the library's openDrawer and closeDrawer throw
        // IllegalArgumentException.
        if (drawer == null || (drawer.getVisibility() == VISIBLE) == open) return;
        // Toggles at once, without the library's slide animation or scrim.
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (open) drawer.bringToFront();
        for (DrawerListener l : new ArrayList<>(listeners)) {
            if (open) l.onDrawerOpened(drawer);
            else l.onDrawerClosed(drawer);
        }
    }
}
