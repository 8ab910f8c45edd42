/*
 * Shows a list's members and subscribers as two swipeable tabs. newInstance stores the ListParcel
 * in the arguments, onAttach reads the theme colors and onCreate reads the parcel back.
 * onCreateView then inflates the tab layout, paints it in the theme's primary color and fills the
 * ViewPager. Each of these steps uses a field set by the step before it.
 */
package org.VALNEVO.tweetcomb.lists;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.lists.members.ListMembersFragmentFactory;
import org.VALNEVO.tweetcomb.lists.subscribers.ListSubscribersFragmentProvider;
import org.VALNEVO.tweetcomb.search.SearchTab;
import org.VALNEVO.tweetcomb.views.TabPagerAdapter;

public class ListDetailsFragment extends Fragment {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private ListParcel listParcel;
    @BindView(R.id.tab_layout_parent)
    ViewGroup mTabLayoutParent;
    private ThemeColors theme;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate and onCreateView, so theme is already set when the tab
        // colors are applied.
        theme = AppContextKt.getThemeColors(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments survive recreation, so the parcel comes back from the same bundle. The key
        // must match the one newInstance uses.
        listParcel = getArguments().getParcelable("list_parcel_key");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.tabbed_viewpager, container, false);
        // This must come before any use of mTabLayout, mViewPager or mTabLayoutParent, since they
        // are null until bound.
        ButterKnife.bind(this, contentView);

        mTabLayoutParent.setBackgroundColor(getResources().getColor(theme.getPrimaryColor()));
        mTabLayout.setBackgroundColor(getResources().getColor(theme.getPrimaryColor()));
        // This links the tabs to a pager that has no adapter yet. setupViewPager installs the
        // adapter on the next line.
        mTabLayout.setupWithViewPager(mViewPager);
        setupViewPager(listParcel);
        return contentView;
    }


    private void setupViewPager(ListParcel listParcel) {

        // The tab order is fixed: index 0 is Members and index 1 is Subscribers. Each tab gets a
        // factory that holds the same parcel.
        List<SearchTab> searchTabs = new ArrayList<>();
        searchTabs.add(new SearchTab("Members", new ListMembersFragmentFactory(listParcel)));
        searchTabs.add(new SearchTab("Subscribers", new ListSubscribersFragmentProvider(listParcel)));
        // The child fragment manager is used because the page fragments are nested inside this
        // fragment.
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), searchTabs));
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Use this instead of the constructor. It puts the parcel into the arguments, which Android
     * keeps when it recreates the fragment.
     */
    public static Fragment newInstance(ListParcel listParcel) {
        Bundle args = new Bundle();
        args.putParcelable("list_parcel_key", listParcel);
        Fragment fragment = new ListDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
