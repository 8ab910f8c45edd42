// Stand-in for the design TabLayout: a row of tabs titled from the tied ViewPager's adapter; a tap selects the page.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    /**
     * A null pager throws here, whereas the library accepts null to unlink the pager; each tab is
     * only a text title, rebuilt on every pager change.
     */
    public void setupWithViewPager(ViewPager pager) {
        pager.setOnChangeListener(() -> showTabs(pager));
        showTabs(pager);
    }

    private void showTabs(ViewPager pager) {
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setAllCaps(true);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setSelected(i == pager.getCurrentItem());
            tab.setAlpha(tab.isSelected() ? 1f : 0.6f);
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            strip.addView(tab);
        }
    }
}
