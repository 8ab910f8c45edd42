// Stand-in for the design CollapsingToolbarLayout: a FrameLayout that shows its title on the Toolbar inside it.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toolbar;

public class CollapsingToolbarLayout extends FrameLayout {
    private boolean titleEnabled = true;
    private CharSequence title;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleEnabled(boolean enabled) {
        titleEnabled = enabled;
    }

    /**
     * Here the title goes to each direct Toolbar child and is ignored while titles are disabled;
     * the library's layout draws the title itself.
     */
    public void setTitle(CharSequence title) {
        if (!titleEnabled) return;
        this.title = title;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Toolbar) ((Toolbar) getChildAt(i)).setTitle(title);
        }
    }

    public CharSequence getTitle() {
        return title;
    }
}
