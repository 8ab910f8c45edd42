/*
 * Builds and rebuilds a NavigationView that switches between two menus. One is the main drawer
 * menu plus a saved-searches submenu; the other lists stored accounts plus account options.
 * refresh replaces the header, binds it to the current account and always returns to the
 * saved-searches view. Clicking the header flips between the two views, tracked by
 * accountMenuOpen. Each saved-search row gets an icon by query type and a delete button, and is
 * registered with the shared ItemRouter under the query's primary key, so a later selection with
 * that id runs its action. Choosing an account or deleting a search calls refresh again.
 */
package org.VALNEVO.tweetcomb.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.NavigationView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.events.DrawerItem;
import org.VALNEVO.tweetcomb.events.ItemRouter;
import org.VALNEVO.tweetcomb.events.SelectionEvent;
import org.VALNEVO.tweetcomb.fetching.DrawableListener;
import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.profile.UserProfileCache;
import org.VALNEVO.tweetcomb.search.OpenSearchAction;
import org.VALNEVO.tweetcomb.search.SearchHistory;
import org.VALNEVO.tweetcomb.search.SearchQueryHolder;
import org.VALNEVO.tweetcomb.search.model.SearchQuery;
import org.VALNEVO.tweetcomb.tweet2.User;

/********************************************

 This class either displays the accounts stored locally, or 
 the saved searches in the search history. On selection
 of a saved search drawer item, the item's action is run.

 This class also labels accounts, adds onclick listeners, 
 and manages the account changing mechanism of the drawer.

 ********************************************/

public class NavigationDrawerController implements DrawerRefresher
{
    /**
     * Arrow in the header that shows which view is open. It is looked up again on every refresh
     * because the header is re-inflated.
     */
    private ImageView accountIndicator;
    private ActivityNavigator navigator;
    private AccountRepository accountRepository;
    private SearchHistory searchHistory;
    /**
     * Replaced each time saved searches are shown. populateSavedSearches clears and fills it, so
     * showSavedSearches must have run first.
     */
    private SubMenu savedSearchesMenu;
    private NavigationView navigationView;
    /**
     * Kept so refresh can remove the old header before inflating a new one.
     */
    private View headerView;
    /**
     * False while saved searches are shown and true while accounts are shown; it decides what a
     * header click opens.
     */
    private boolean accountMenuOpen;
    /**
     * Shared router that gets a drawer item for each saved search. After an account switch it is
     * also handed the timeline selection.
     */
    private ItemRouter itemRouter;

    public NavigationDrawerController(ActivityNavigator navigator, NavigationView navigationView, AccountRepository accountRepository, SearchHistory searchHistory, ItemRouter itemRouter)
    {
        this.navigator = navigator;
        this.navigationView = navigationView;
        this.accountRepository = accountRepository;
        this.searchHistory = searchHistory;
        this.itemRouter = itemRouter;
    }

    /*******************************************

     Rebuilds the navigation drawer to reflect the current
     state of the environment. After accounts or other
     saved states change, this will update the drawer

     ********************************************/
    @Override
    public void refresh()
    {

        // Without this removal, each refresh would stack a further header above the old one.
        if(headerView != null)
            navigationView.removeHeaderView(headerView);

        // Clearing first stops the freshly inflated main menu from being appended to the previous
        // items.
        navigationView.getMenu().clear();

        //Remove purple tints
        navigationView.setItemIconTintList(null);

        //Inflate the header view at runtime
        headerView = navigationView.inflateHeaderView(R.layout.nav_header_main);
        //populate menu
        navigationView.inflateMenu(R.menu.activity_main_drawer);

        //find account indicator
        accountIndicator = ButterKnife.findById(headerView, R.id.account_indicator);

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Context context = view.getContext();
                // accountMenuOpen is read at click time, so each click opens whichever view is not
                // showing now.
                if(!accountMenuOpen)
                    showAccounts(context);
                else
                    showSavedSearches(context);

            }
        });

        bindHeader(headerView);
        // This runs last, which resets accountMenuOpen to false and turns the arrow down, whatever
        // view was open before refresh.
        showSavedSearches(navigationView.getContext());

    }

    //add saved search items to saved search sub menu
    private void showSavedSearches(Context context)
    {
        // The whole menu is rebuilt rather than edited, which drops the account entries shown by
        // showAccounts.
        navigationView.getMenu().clear();

        //populate menu
        navigationView.inflateMenu(R.menu.activity_main_drawer);

        //add submenu of all saved search keywords
        savedSearchesMenu = navigationView.getMenu().addSubMenu(navigationView.getContext().getResources().getString(R.string.saved_searches));

        // Must follow the submenu assignment above, since populateSavedSearches writes into
        // savedSearchesMenu.
        populateSavedSearches(context);
        accountIndicator.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_navigation_arrow_drop_down));
        accountMenuOpen = false;

    }

    //add usernames to account menu
    private void showAccounts(Context context)
    {
        navigationView.getMenu().clear();

        //add user names of installed accounts
        for(final User user : accountRepository.getAccounts())
        {
            // The long user id is narrowed to an int for the menu item id, so only its low 32 bits
            // are kept.
            final MenuItem menuItem = navigationView.getMenu().add(0, (int)user.getId(), 0, user.getName());
            menuItem.setCheckable(true);
            // The icon is set only when the loader's callback delivers a drawable.
            new ImageLoader().loadDrawable(context, user.getProfileImageUrl(), new DrawableListener() {
                @Override
                public void onLoaded(Drawable drawable) {
                    menuItem.setIcon(drawable);
                }
            });

            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    // The account is switched first. Then the timeline id is routed through
                    // ItemRouter, which notifies its listener only if a drawer item with that id
                    // was added. refresh then rebinds the header to the new account.
                    accountRepository.setCurrentAccount(user);
                    itemRouter.onSelection(new SelectionEvent(R.id.timeline_event));
                    refresh();
                    return true;
                }
            });

            // Marks the current account as checked, so getCurrentAccount must return an account
            // here.
            if (user.getId() == accountRepository.getCurrentAccount().getId())
            {
                navigationView.setCheckedItem(menuItem.getItemId());
            }
        }

        //add account options
        navigationView.inflateMenu(R.menu.account_menu);
        accountIndicator.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_navigation_arrow_drop_up));
        accountMenuOpen = true;
    }

    public void populateSavedSearches(final Context context)
    {
        // Clears only the submenu. Items already registered in ItemRouter stay, and re-adding a
        // query replaces its entry because the router keys items by id in a map.
        savedSearchesMenu.clear();

        // With no saved searches, a single disabled blank item is shown and nothing is registered
        // with the router.
        if(searchHistory.getEntries().size() == 0) {

            savedSearchesMenu.add("")
                    .setEnabled(false);

        } else {

            for (final SearchQuery query : searchHistory.getEntries()) {

                // The primary key serves as both the menu item id and the router key. A selection
                // event with that id therefore reaches this query's action.
                final MenuItem item = savedSearchesMenu.add(0, query.getPrimaryKey(), 0, "");

                // The row is inflated with the NavigationView as parent for layout params but not
                // attached; it becomes the item's action view below.
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.saved_search, navigationView, false);

                ImageView icon = ButterKnife.findById(view, R.id.icon);

                //set icon of type
                switch (query.getType())
                {
                    // Any type without a case here leaves the icon as the saved_search layout
                    // defines it.
                    case NORMAL:
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.search));
                        break;
                    case PROFILE:
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_account_box));
                        break;
                    case TIMELINE:
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_timeline));
                        break;
                    case MENTIONS:
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_mention));
                        break;
                }

                ((TextView) ButterKnife.findById(view, R.id.label)).setText(query.getQuery());

                //setup onclick
                ((ImageButton) ButterKnife.findById(view, R.id.deleteButton)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Removes the entry and the cached profile stored under the same primary
                        // key. refresh then rebuilds the whole drawer, landing back on saved
                        // searches.
                        searchHistory.removeEntry(query);
                        //remove corresponding profile
                        new UserProfileCache(context).remove(query.getPrimaryKey());


                        refresh();
                    }
                });

                // The row view stands in for the item's title, which was added as an empty string.
                item.setActionView(view);

                //add event listener
                switch(query.getType())
                {
                    case NORMAL:
                        // The holder reads the query text when the search action runs, not when it
                        // is registered.
                        itemRouter.addItem(new DrawerItem(new OpenSearchAction(navigator, new SearchQueryHolder() {
                            @Override
                            public String getQuery() {
                                return query.getQuery();
                            }
                        }), query.getPrimaryKey()));
                        break;
                    // Profile, timeline and mentions queries share ProfileOpener, which picks the
                    // initial profile screen from the query type.
                    case PROFILE:
                    case TIMELINE:
                    case MENTIONS:
                        itemRouter.addItem(new DrawerItem(new ProfileOpener(navigator, query, context), query.getPrimaryKey()));
                        break;
                }


            }
        }

    }

    private void bindHeader(View view)
    {
        // The header shows whatever account the repository reports as current, so one must be set
        // before refresh.
        User user = accountRepository.getCurrentAccount();

        TextView name = ButterKnife.findById(view, R.id.active_account_name);
        TextView handle = ButterKnife.findById(view, R.id.active_account_handle);
        ImageView avatar = ButterKnife.findById(view, R.id.active_account_imageView);
        ImageView background = ButterKnife.findById(view, R.id.nav_header_background);

        name.setText(user.getName());
        handle.setText(user.getScreenName());
        ImageLoader imageLoader = new ImageLoader();
        imageLoader.loadWithBorder(user.getProfileImageUrl(), avatar);
        imageLoader.loadCircle(user.getBannerUrl(), background);
    }
}
