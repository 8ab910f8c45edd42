/*
 * Screen that reads a query from its intent, shows it as the title, and fills a tab pager with a
 * Tweets page and a Users page built from SearchTab factories. The options menu offers saving the
 * query as a NORMAL entry in the SearchHistory. After a save the menu is rebuilt, so the save item
 * hides itself once the entry exists.
 */
package org.VALNEVO.tweetcomb.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.ThemedActivity;
import org.VALNEVO.tweetcomb.search.model.SearchQuery;
import org.VALNEVO.tweetcomb.views.TabPagerAdapter;

/**
 * Shows the tweets and the users matching the "search_query" extra, one tab each. The query can be
 * saved as a plain search.
 */
public class SearchActivity extends ThemedActivity {

    private String query;
    private SearchHistory searchHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeColors themeColors = AppContextKt.getThemeColors(this);
        searchHistory = AppContextKt.getSearchHistory(this);
        // Set once here. The tab factories and both menu handlers read this field, so it must be
        // assigned before any of them runs. It is null if the intent has no "search_query" extra.
        query = getIntent().getStringExtra("search_query");

        setContentView(R.layout.app_bar_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(query);
        getSupportActionBar().setTitle(query);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.fab).setVisibility(View.GONE);

        ViewGroup content = (ViewGroup) findViewById(R.id.content);
        // Inflated with attachToRoot false so the tabs view itself is returned, then added to
        // content explicitly.
        View tabs = getLayoutInflater().inflate(R.layout.tabbed_viewpager, content, false);
        content.addView(tabs);
        TabLayout tabLayout = (TabLayout) tabs.findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) tabs.findViewById(R.id.viewpager);
        // The tab strip and its parent both get the theme's primary colour, resolved from its
        // resource id.
        tabs.findViewById(R.id.tab_layout_parent).setBackgroundColor(getResources().getColor(themeColors.getPrimaryColor()));
        tabLayout.setBackgroundColor(getResources().getColor(themeColors.getPrimaryColor()));

        List<SearchTab> searchTabs = new ArrayList<>();
        // No fragment is created here, only when a factory is called. List order gives the tab
        // order handed to TabPagerAdapter, Tweets first.
        searchTabs.add(new SearchTab("Tweets", () -> SearchTweetsFragment.newInstance(query)));
        searchTabs.add(new SearchTab("Users", () -> SearchUsersFragment.newInstance(query)));
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), searchTabs));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        // The save item is hidden when a NORMAL entry with exactly this query is already stored,
        // so the query cannot be saved twice from here.
        menu.findItem(R.id.save_action).setVisible(!searchHistory.containsEntry(query, SearchQuery.SearchType.NORMAL));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.save_action:
                // addEntry only writes the store, so the shortcuts are refreshed separately.
                // invalidateOptionsMenu then reruns onCreateOptionsMenu, which now finds the entry
                // and hides the save item.
                searchHistory.addEntry(query, SearchQuery.SearchType.NORMAL);
                searchHistory.updateShortcuts();
                invalidateOptionsMenu();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
