// Stand-in for the design AppBarLayout: a vertical LinearLayout that never collapses.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** setExpanded: this layout is always expanded. */
    public void setExpanded(boolean expanded, boolean animate) {
    }
}
