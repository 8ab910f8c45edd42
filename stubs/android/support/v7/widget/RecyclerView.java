// Stand-in for the support RecyclerView with its Adapter, ViewHolder, LayoutManager and OnScrollListener: creates and binds the rows that fill the visible area (plus those scrolled past), scrolls vertically.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    /** Bottom edge of the bound rows, in content coordinates. */
    private int contentBottom;
    private float lastTouchY;
    private boolean layoutPending;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.view = null;
        this.adapter = adapter;
        if (adapter != null) adapter.view = this;
        rebindFrom(0);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebindFrom(0);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        while (getChildCount() <= position && bindNext()) {
        }
        if (position < getChildCount()) scrollTo(0, getChildAt(position).getTop());
    }

    /**
     * Jumps straight to the row, unlike the support RecyclerView, which animates the scroll.
     */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    /** Drops the rows from the given adapter position on, binds rows again to fill the view, and reports it like a scroll of 0 after the layout pass. */
    void rebindFrom(int position) {
        if (position < getChildCount()) removeViews(position, getChildCount() - position);
        positionRows(width(), getChildCount());
        fill(getScrollY());
        scrollTo(getScrollX(), getScrollY());
        laidOut();
    }

    /** Rows inserted at or before the first shown row go above it: that row stays in place, as LinearLayoutManager keeps its anchor. */
    void insertedAt(int position, int count) {
        int first = 0;
        while (first < getChildCount() && getChildAt(first).getBottom() <= getScrollY()) first++;
        if (first == getChildCount() || position > first) {
            rebindFrom(position);
            return;
        }
        int offset = getScrollY() - getChildAt(first).getTop();
        removeViews(position, getChildCount() - position);
        positionRows(width(), getChildCount());
        while (getChildCount() <= first + count && bindNext()) {
        }
        scrollTo(getScrollX(), getChildAt(first + count).getTop() + offset);
        laidOut();
    }

    /** Like the layout pass that follows changes of the adapter on the next frame: one onScrolled(0, 0) for all changes made before. */
    private void laidOut() {
        if (layoutPending) return;
        layoutPending = true;
        post(() -> {
            layoutPending = false;
            for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, 0, 0);
        });
    }

    private int width() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    /** Binds rows until they reach the bottom of a view scrolled to top. */
    private void fill(int top) {
        while (contentBottom < top + viewHeight() && bindNext()) {
        }
    }

    /**
     * Inflates and binds a new holder for each position and keeps it as a child for good, unlike
     * the support RecyclerView, which recycles holders of rows scrolled out of view.
     */
    private boolean bindNext() {
        if (adapter == null || layoutManager == null || getChildCount() >= adapter.getItemCount()) return false;
        int position = getChildCount();
        @SuppressWarnings("unchecked")
        ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        addView(holder.itemView);
        positionRows(width(), position);
        return true;
    }

    /** Puts the rows in spanCount columns, line under line; measures those from measureFrom on first. */
    private void positionRows(int width, int measureFrom) {
        int spans = layoutManager == null ? 1 : layoutManager.spanCount;
        int cellWidth = width / spans;
        int lineTop = 0;
        contentBottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (i >= measureFrom) {
                row.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, row.getLayoutParams().height));
            }
            if (i % spans == 0) lineTop = contentBottom;
            int left = (i % spans) * cellWidth;
            row.layout(left, lineTop, left + cellWidth, lineTop + row.getMeasuredHeight());
            contentBottom = Math.max(contentBottom, lineTop + row.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        positionRows(r - l, 0);
        fill(getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        fill(y);
        super.scrollTo(0, Math.max(0, Math.min(y, contentBottom - viewHeight())));
    }

    /** A vertical drag scrolls the rows. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) lastTouchY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - lastTouchY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Only drags: there is no fling on release, unlike the support RecyclerView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) scrollBy(0, (int) (lastTouchY - event.getY()));
        lastTouchY = event.getY();
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrolled(this, l - oldl, t - oldt);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(contentBottom, getHeight());
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        /** Rows are never recycled here, so stable ids change nothing. */
        public void setHasStableIds(boolean hasStableIds) {
        }

        public final void notifyDataSetChanged() {
            changedFrom(0);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            if (view != null) view.insertedAt(positionStart, itemCount);
        }

        /**
         * Rebinds every row from positionStart on at once, with none of the support library's item
         * animations.
         */
        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            changedFrom(positionStart);
        }

        public final void notifyItemRemoved(int position) {
            changedFrom(position);
        }

        private void changedFrom(int position) {
            if (view != null) view.rebindFrom(position);
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    public static abstract class LayoutManager {
        int spanCount = 1;
    }

    /**
     * The stub never calls onScrollStateChanged, while the support RecyclerView reports idle,
     * dragging and settling states through it.
     */
    public static abstract class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
