// Stand-in for SwipeBackLayout's SwipeBackLayout: wraps an activity's content; a drag that starts at a tracked edge slides it away and finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1, EDGE_RIGHT = 2;
    private Activity activity;
    private View content;
    private int edgeSize, edges = EDGE_LEFT, direction;
    private float downX;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        edges = edgeFlags;
    }

    /** Moves the decor's content into this layout, as the library's SwipeBackActivityHelper.onPostCreate does. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        content.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // Only the left and right flags are read, so a bottom edge flag, which the library's
            // SwipeBackLayout also supports, starts no swipe here.
            direction = (edges & EDGE_LEFT) != 0 && downX < edgeSize ? 1
                    : (edges & EDGE_RIGHT) != 0 && downX > getWidth() - edgeSize ? -1 : 0;
        }
        return direction != 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && (ev.getX() - downX) * direction > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (direction == 0 || content == null) return false;
        float dx = direction * Math.max(0, (ev.getX() - downX) * direction);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only distance decides; on a 1080-pixel width, 400 closes and 300 springs back,
                // where the library also closes on a fast fling.
                boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() * 0.3f;
                direction = 0;
                content.animate().translationX(close ? Math.signum(dx) * getWidth() : 0).withEndAction(close ? () -> {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } : null);
                break;
        }
        return true;
    }
}
