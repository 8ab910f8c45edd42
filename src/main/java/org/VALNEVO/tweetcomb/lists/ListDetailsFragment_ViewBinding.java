/*
 * Looks up ListDetailsFragment's tab layout, view pager and the tab layout's parent in an inflated
 * view and assigns them to the fragment's fields. unbind clears those three fields and the stored
 * target.
 */
package org.VALNEVO.tweetcomb.lists;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.VALNEVO.tweetcomb.R;

public class ListDetailsFragment_ViewBinding implements Unbinder {
    private ListDetailsFragment target;

    public ListDetailsFragment_ViewBinding(ListDetailsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is absent or has another type. The tabbed_viewpager
        // layout must therefore provide all three ids.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayoutParent = Utils.findRequiredViewAsType(source, R.id.tab_layout_parent, "field 'mTabLayoutParent'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ListDetailsFragment target = this.target;
        // target is nulled on the first call, so calling unbind a second time throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTabLayoutParent = null;
    }
}
