/*
 * Main screen that wires the navigation drawer, toolbar, search view and floating action menu
 * together. Drawer clicks, submitted searches and the end of the start-up toolbar animation all
 * publish a SelectionEvent on eventBus. itemRouter, registered as a listener and built with this
 * activity, matches the event's id to one of the DrawerItems from setupDrawerItems and calls back
 * onItemSelected, which checks the menu item and runs that item's callback. The checked drawer
 * position is saved to default SharedPreferences in onPause and restored in onResume, where
 * badges, the drawer and the FAB visibility are also refreshed.
 */
package org.VALNEVO.tweetcomb;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import br.com.mauker.materialsearchview.MaterialSearchView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.accounts.LoadingActivityLauncher;
import org.VALNEVO.tweetcomb.accounts.LoginFlow;
import org.VALNEVO.tweetcomb.accounts.LoginFlowProvider;
import org.VALNEVO.tweetcomb.accounts.LoginRedirector;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.cast.CastButtonManager;
import org.VALNEVO.tweetcomb.cast.CastButtonManagerAccessor;
import org.VALNEVO.tweetcomb.composing.ComposeNavigator;
import org.VALNEVO.tweetcomb.events.DrawerItem;
import org.VALNEVO.tweetcomb.events.EventBus;
import org.VALNEVO.tweetcomb.events.ItemListener;
import org.VALNEVO.tweetcomb.events.ItemRouter;
import org.VALNEVO.tweetcomb.events.SelectionEvent;
import org.VALNEVO.tweetcomb.navigation.NavigationDrawerController;
import org.VALNEVO.tweetcomb.messages.ConversationActivity;
import org.VALNEVO.tweetcomb.search.OpenSearchAction;
import org.VALNEVO.tweetcomb.search.SearchHistory;
import org.VALNEVO.tweetcomb.search.SearchQueryHolder;
import org.VALNEVO.tweetcomb.settings.SettingsNavigator;
import org.VALNEVO.tweetcomb.timeline.NavigateToTimelineAction;

/**
 * Main screen. Drawer and toolbar selections are published as SelectionEvents on eventBus, which
 * itemRouter listens to.
 */
public class MainActivity extends org.polaric.colorful.CActivity implements NavigationView.OnNavigationItemSelectedListener
        , SupportActionBarProvider, ItemListener, SearchQueryListener, SearchQueryHolder {
    /**
     * Bound views are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.fab)
    FloatingActionMenu floatingActionMenu;
    @BindView(R.id.compose_tweet_action_button)
    FloatingActionButton composeTweetActionButton;
    @BindView(R.id.send_message_action_button)
    FloatingActionButton messageActionButton;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;

    private LoginFlow loginFlow;
    private ActivityNavigator navigator;
    private EventBus eventBus;
    private NavigationDrawerController drawerController;
    private ItemRouter itemRouter;
    /**
     * Written by onQuerySubmitted just before the search event is published, and read back through
     * getQuery.
     */
    private String searchQuery;
    private CastButtonManager castButtonManager;
    /**
     * Set once in the pre-draw callback and used as the animation's starting height.
     */
    private int toolbarHeight;
    private ThemeColors themeColors;
    private DataStores dataStores;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountRepository repository = AppContextKt.getAccountRepository(this);
        loginFlow = ((LoginFlowProvider) getApplication()).getLoginFlow();
        themeColors = AppContextKt.getThemeColors(this);
        navigator = new ActivityNavigator(this);
        dataStores = AppContextKt.getServiceLocator(this).getDataStores();
        castButtonManager = CastButtonManagerAccessor.from(this);
        // A transparent status bar lets content drawn behind it show through.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (savedInstanceState == null) {
            new com.d.a.a.a_2.b_2(this, "org.VALNEVO.tweetcomb")
                    .e()
                    .d(4)
                    .f("feedback@mail.example")
                    .b("\nYour feedback is incredibly valuable")
                    .e("Never")
                    .c("Rate now")
                    .a("How would you rate TweetComb?")
                    .b();
        }
        // Must come before ButterKnife.bind, because the bound views are looked up in this layout.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        SearchViewConfigurator searchViewConfigurator
                = new SearchViewConfigurator();
        searchViewConfigurator.configureSearchView(
                searchView, this);
        // eventBus and itemRouter are needed by the drawer controller, the click handlers and
        // setupDrawerItems below, so they are created first.
        eventBus = new EventBus();
        itemRouter = new ItemRouter(this);
        SearchHistory searchHistory = AppContextKt.getSearchHistory(this);
        // The controller gets itemRouter, which is why the router is created above it.
        drawerController = new NavigationDrawerController(navigator, mNavigationView, repository, searchHistory, itemRouter);
        drawerController.refresh();

        setSupportActionBar(mToolbar);
        composeTweetActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComposeNavigator.startCompose(MainActivity.this, composeTweetActionButton, themeColors);
            }
        });
        messageActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.startActivity(ConversationActivity.class);
            }
        });
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this);
        // Runs after drawerController exists because the log-out item's LoginRedirector receives
        // it.
        setupDrawerItems(repository);
        eventBus.addListener(itemRouter);
        // Deferred to the first pre-draw so that the toolbar has been laid out and its height is
        // real.
        mToolbar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so that the callback runs only once, not before every later frame.
                mToolbar.getViewTreeObserver().removeOnPreDrawListener(this);

                // UNSPECIFIED specs let the toolbar measure at whatever size it wants.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                mToolbar.measure(widthSpec, heightSpec);
                toolbarHeight = mToolbar.getHeight();
                // The saved-state bundle is passed on so that the animation end can tell a fresh
                // start from a recreation.
                animateToolbarHeight(savedInstanceState);
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        // The toolbar's search item opens the search view; every other item falls through to the
        // default handling.
        switch (item.getItemId()) {
            case R.id.search_item:
                searchView.openSearch();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * Shrinks or grows the toolbar from its laid-out height to the theme's action bar size, then
     * triggers the first selection and reveals the FAB menu.
     */
    private void animateToolbarHeight(final Bundle savedInstanceState) {
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        // actionBarSize is a dimension attribute, so it is converted to pixels: 56dp on a display
        // with density 3 gives 168 px.
        int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        // With a laid-out toolbar of 300 px and an action bar of 168 px, the animator steps the
        // height from 300 down to 168.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(toolbarHeight, actionBarHeight);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
                // Each frame writes the new height back through setLayoutParams, which requests a
                // new layout.
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                mToolbar.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.start();
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only a fresh start selects the timeline; after a recreation the restored screen
                // is left as it is.
                if (savedInstanceState == null) {
                    eventBus.publish(new SelectionEvent(R.id.timeline_event));
                }
                // Scales the FAB menu up to full size after a 200 ms delay over 200 ms.
                ViewCompat.animate(floatingActionMenu).setStartDelay(200L).setDuration(200L).scaleY(1.0F).scaleX(1.0F).start();
            }
        });
    }

    /**
     * Each DrawerItem pairs a callback with the menu id whose SelectionEvent should run it;
     * itemRouter receives the whole list.
     */
    private void setupDrawerItems(AccountRepository repository) {
        List<DrawerItem> drawerEventActions = new ArrayList<>();
        drawerEventActions.add(new DrawerItem(new NavigateToTimelineAction(navigator), R.id.timeline_event));
        drawerEventActions.add(new DrawerItem(new ShowNotificationsCallback(navigator), R.id.notifications_event));
        drawerEventActions.add(new DrawerItem(new ShowProfileCallback(navigator, repository), R.id.profile_event));
        drawerEventActions.add(new DrawerItem(new LoadingActivityLauncher(this), R.id.add_account_menu_item));
        drawerEventActions.add(new DrawerItem(new LoginRedirector(this, repository, drawerController), R.id.log_out_menu_item));
        drawerEventActions.add(new DrawerItem(new OpenSearchAction(navigator, this), R.id.search_item));
        drawerEventActions.add(new DrawerItem(new SettingsNavigator(navigator), R.id.settings_event));
        drawerEventActions.add(new DrawerItem(new ShowMessagesCallback(navigator), R.id.messages_event));
        itemRouter.addItems(drawerEventActions);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The cast button goes into the menu before the search menu is inflated.
        castButtonManager.setupCastButton(menu, inflater);
        inflater.inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces onCreateOptionsMenu to run again so that the menu is rebuilt each time the screen
        // resumes.
        invalidateOptionsMenu();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The FAB is shown unless the preference is explicitly false.
        boolean isFabEnabled = sharedPreferences.getBoolean(getString(R.string.fab_visible_preference), true);
        if (!isFabEnabled) {
            floatingActionMenu.setVisibility(View.GONE);
        } else {
            floatingActionMenu.setVisibility(View.VISIBLE);
        }
        drawerController.refresh();
        drawerController.populateSavedSearches(this);
        updateBadges();
        // Restores the index saved in onPause; with nothing saved, index 0 checks the first drawer
        // item.
        int state = sharedPreferences.getInt("nav_state", 0);
        setCheckedNavItem(state);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores the position of the checked drawer item; apply writes asynchronously, so onPause
        // does not block.
        PreferenceManager
                .getDefaultSharedPreferences(this)
                .edit()
                .putInt("nav_state", getCheckedMenuIndex())
                .apply();
    }

    private void updateBadges() {
        // The counts are narrowed to int for the badge.
        int notificationCount = (int) dataStores.getNotifications().count();
        int messageCount = (int) dataStores.getUnreadMessages().count();
        updateBadge(notificationCount, R.id.notifications_event);
        updateBadge(messageCount, R.id.messages_event);
    }

    private void updateBadge(int count, int itemId) {
        MenuItem menuItem = mNavigationView.getMenu().findItem(itemId);
        if (menuItem != null) {
            // The badge is a circle at 0.6 scale in the item's bottom-end corner, filled with the
            // theme accent colour and drawn in white.
            cn.nekocode.badge.CountBadge badge = cn.nekocode.badge.Badger.sett(
                    menuItem,
                    new cn.nekocode.badge.CountBadge.Factory(cn.nekocode.badge.BadgeShape.circle(0.6f, Gravity.BOTTOM | Gravity.END),
                            getResources().getColor(
                                    themeColors.getAccentColor()), Color.WHITE));
            badge.setCount(count);
            // hide the badge when there is nothing to count
            if (count == 0) {
                // Alpha 0 hides it completely, and 255 shows it fully opaque.
                badge.setAlpha(0);
            } else {
                badge.setAlpha(255);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // eventBus is only assigned partway through onCreate, so it can still be null here.
        if (eventBus != null) {
            eventBus.removeListener(itemRouter);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the search view, then the open FAB menu, and only
        // leaves the screen when none of them is open.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else if (searchView.isOpen()) {
            searchView.closeSearch();
        } else if (floatingActionMenu.isOpened()) {
            floatingActionMenu.close(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes after publishing; returning true marks the tapped item as the selected
        // one.
        eventBus.publish(new SelectionEvent(item.getItemId()));
        mDrawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onItemSelected(DrawerItem item) {
        // Badges are recounted on every routed selection before the callback runs.
        updateBadges();
        mNavigationView.setCheckedItem(item.getId());
        item.getCallback().run();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login flow gets the first chance at any result; if it consumes it, nothing else is
        // checked.
        if (loginFlow.handleActivityResult(requestCode, resultCode, data)) {
            return;
        } else if (requestCode == MaterialSearchView.REQUEST_VOICE && resultCode == RESULT_OK) {
            // result of voice search
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first recognised phrase is used, and an empty one is ignored.
            if (results != null && results.size() > 0) {
                String searchQuery = results.get(0);
                if (!TextUtils.isEmpty(searchQuery)) {
                    // The second argument set to true submits the query as well as filling it in.
                    searchView.setQuery(searchQuery, true);
                }
            }
        }
    }

    @Override
    public String getQuery() {
        return searchQuery;
    }

    @Override
    public void onQuerySubmitted(String query) {
        // Expands the app bar so the toolbar is visible when results appear.
        mAppBarLayout.setExpanded(true, true);
        // Stored before publishing so that whatever handles the search event can read it through
        // getQuery.
        searchQuery = query;
        SelectionEvent event = new SelectionEvent(R.id.search_item);
        eventBus.publish(event);
    }

    /**
     * Returns the first checked item's position, or 0 when none is checked.
     */
    private int getCheckedMenuIndex() {
        Menu menu = mNavigationView.getMenu();
        final int size = menu.size();
        for (int i = 0; i < size; i++) {
            if (menu.getItem(i).isChecked()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * index must be a valid position in the drawer menu; getItem is not bounds-checked here.
     */
    private void setCheckedNavItem(int index) {
        mNavigationView.getMenu().getItem(index).setChecked(true);
    }
}
