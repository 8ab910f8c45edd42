/*
 * Feeds a ViewPager one fragment per search tab, asking the tab's factory for the fragment and the
 * tab for its title.
 */
package org.VALNEVO.tweetcomb.views;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import java.util.List;

import org.VALNEVO.tweetcomb.search.SearchTab;

/**
 * One page per tab, created by the tab's factory and titled with the tab's title.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is kept as given, not copied, and the page count and titles follow it.
     */
    private final List<SearchTab> tabs;

    public TabPagerAdapter(FragmentManager manager, List<SearchTab> tabs) {
        super(manager);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call gets a new fragment from the tab's factory.
        return tabs.get(position).getFactory().createFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
