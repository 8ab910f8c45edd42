// Stand-in for the support ViewPager: shows the adapter's current page (instantiated on the main looper, as the real one does at layout) and tells a tied TabLayout of changes.
package android.support.v4.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private PagerAdapter adapter;
    private int current;
    private Object page;
    private int pagePosition;
    private boolean populatePending;
    private Runnable onChange;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            dropPage();
            this.adapter.observer = null;
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) adapter.observer = this::changed;
        changed();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        current = item;
        changed();
    }

    public int getCurrentItem() {
        return current;
    }

    /** TabLayout's hook: runs on a new adapter, a data change or a page change. */
    public void setOnChangeListener(Runnable onChange) {
        this.onChange = onChange;
    }

    private void changed() {
        if (adapter != null) current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        if (onChange != null) onChange.run();
        if (!populatePending) {
            populatePending = true;
            MAIN.post(this::populate);
        }
    }

    private void populate() {
        populatePending = false;
        if (adapter == null || (page != null && pagePosition == current && current < adapter.getCount())) return;
        dropPage();
        if (adapter.getCount() > 0) {
            page = adapter.instantiateItem(this, current);
            pagePosition = current;
        }
    }

    private void dropPage() {
        if (page != null) adapter.destroyItem(this, pagePosition, page);
        page = null;
    }
}
