/*
 * Profile screen for one user. The user arrives as a parcel in "user_parcel", or is fetched by
 * screen name from "user_handle". Once the user is known, populateTabs builds a tab pager whose
 * tabs depend on whether the account is protected, followed, blocked or the current account. The
 * overflow menu toggles block and mute, with titles taken from the blocked and muted id sets in
 * the shared DataStores. A successful block or unblock restarts the activity with the same user,
 * so the tabs are rebuilt. The "initial_screen" extra chooses the tab that opens first.
 */
package org.VALNEVO.tweetcomb.profile;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ThemedActivity;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.application.services.ServiceProvider;
import org.VALNEVO.tweetcomb.cast.CastButtonManager;
import org.VALNEVO.tweetcomb.cast.CastButtonManagerAccessor;
import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.fetching.UserCallback;
import org.VALNEVO.tweetcomb.muting.MuteCallback;
import org.VALNEVO.tweetcomb.muting.MuteManager;
import org.VALNEVO.tweetcomb.muting.UnMuteCallback;
import org.VALNEVO.tweetcomb.lists.memberships.ListMembershipsFragmentFactory;
import org.VALNEVO.tweetcomb.lists.ownerships.ListOwnershipsFragmentFactory;
import org.VALNEVO.tweetcomb.lists.subscriptions.ListSubscriptionsFragmentProvider;
import org.VALNEVO.tweetcomb.search.SearchTab;
import org.VALNEVO.tweetcomb.tweet.BlockCallback;
import org.VALNEVO.tweetcomb.tweet.BlockManager;
import org.VALNEVO.tweetcomb.tweet.UnblockCallback;
import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.views.TabPagerAdapter;

public class UserProfileActivity extends ThemedActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.header_image)
    ImageView headerImage;

    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private AccountRepository accountManager;
    private ActivityNavigator navigator;
    private BlockManager blockManager;
    /**
     * The block and mute managers below are built over this same DataStores instance. The id sets
     * this activity reads are the ones those actions work with.
     */
    private DataStores relationships;
    private MuteManager muteManager;
    private CastButtonManager castButtonManager;

    /**
     * Null until the parcel is read or the fetch succeeds. onCreateOptionsMenu checks it before
     * adding any profile items.
     */
    private UserProfile user;
    /**
     * Index into the tab list built by populateTabs; it defaults to 0, the Profile tab.
     */
    private int initialScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        accountManager = AppContextKt.getAccountRepository(this);
        castButtonManager = CastButtonManagerAccessor.from(this);
        navigator = new ActivityNavigator(this);
        relationships = AppContextKt.getServiceLocator(this).getDataStores();
        blockManager = AppContextKt.getServiceLocator(this).getActionFactory().blockManager(relationships);
        muteManager = AppContextKt.getServiceLocator(this).getActionFactory().muteManager(relationships);

        ServiceProvider serviceProvider = AppContextKt.getServiceLocator(this).getUserServiceProvider();

        // The layout must be set and bound before either branch below touches progressBar or the
        // tab views.
        setContentView(R.layout.profile_fragment_container);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        initialScreen = getIntent().getIntExtra("initial_screen", 0);

        if (getIntent().hasExtra("user_parcel")) {

            // With a parcel the whole profile is at hand, so the tabs are built at once without a
            // fetch.
            user = getIntent().getParcelableExtra("user_parcel");
            populateTabs();

        } else if (getIntent().hasExtra("user_handle")) {

            progressBar.setVisibility(View.VISIBLE);
            String handle = getIntent().getStringExtra("user_handle");

            // The fetch is asynchronous, so onCreate returns with user still null and the menu has
            // no profile items. onSuccess wraps the User, calls invalidateOptionsMenu so the menu
            // is rebuilt now that user is set, and then builds the tabs.
            serviceProvider.createUserFetching().loadUser(handle, new UserCallback() {
                @Override
                public void onSuccess(User user) {
                    progressBar.setVisibility(View.GONE);
                    UserProfileActivity.this.user = new UserProfile(user);
                    invalidateOptionsMenu();
                    populateTabs();
                }

                @Override
                public void onFailure() {
                    // On failure the screen closes after the toast, so it never stays open with a
                    // null user.
                    Toast.makeText(UserProfileActivity.this, "User not found", Toast.LENGTH_LONG).show();
                    finish();
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Until a user is known only the superclass items are shown, since the titles below need
        // the user's ids.
        if (user != null) {
            getMenuInflater().inflate(R.menu.profile_overflow, menu);
            castButtonManager.setupCastButton(menu, getMenuInflater());
            MenuItem blockUserButton = menu.findItem(R.id.block_user);
            MenuItem muteUserButton = menu.findItem(R.id.mute_user);

            boolean isBlocked = relationships.getBlockedIds().contains(user.getId());
            boolean isMuted = relationships.getMutedIds().contains(user.getId());

            // On the user's own profile the block and mute items are hidden rather than retitled.
            if (accountManager.getCurrentAccount().getId() == user.getId()) {
                blockUserButton.setVisible(false);
                muteUserButton.setVisible(false);
            }
            else {
                // Each title names the action a tap would perform; for a blocked user the item
                // reads "Unblock " plus the screen name.
                blockUserButton.setTitle(isBlocked ? "Unblock " + user.getScreenName() : "Block " + user.getScreenName());
                muteUserButton.setTitle(isMuted ? "Unmute " +  user.getScreenName() : "Mute " + user.getScreenName());
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow is handled before any use of user.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        // Block and mute state are read again at tap time, so the chosen action follows the
        // current id sets rather than the state when the menu was built.
        boolean isBlocked = relationships.getBlockedIds().contains(user.getId());
        boolean isMuted = relationships.getMutedIds().contains(user.getId());

        switch (item.getItemId()) {
            case R.id.block_user:
                if (isBlocked) {
                    // Block and unblock report back through the listener classes below, which
                    // relaunch the activity on success. Blocking changes which tabs populateTabs
                    // adds.
                    blockManager.unblock(user.getId(), new UnblockListener());
                    break;
                }
                blockManager.block(user.getId(), new BlockListener());
                break;

            case R.id.mute_user:
                if (isMuted) {
                    // Mute changes no tabs, so success only rebuilds the menu and its titles.
                    muteManager.unMute(user.getId(), new UnMuteCallback() {
                        @Override
                        public void onSuccess() {
                            UserProfileActivity.this.invalidateOptionsMenu();
                        }
                        @Override
                        public void onFailure() {}
                    });
                    invalidateOptionsMenu();
                    break;
                }
                muteManager.mute(user.getId(), new MuteCallback() {
                    @Override
                    public void onSuccess() {
                        UserProfileActivity.this.invalidateOptionsMenu();
                    }
                    @Override
                    public void onFailure() {}
                });
                invalidateOptionsMenu();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Restarts the screen with the current user parcel, so onCreate and populateTabs run again
     * against the updated blocked ids.
     */
    private void relaunch() {
        navigator.finishActivity();
        navigator.startActivityWithParcelable(UserProfileActivity.class, "user_parcel", user);
    }

    private void populateTabs() {
        collapsingToolbarLayout.setTitleEnabled(true);
        collapsingToolbarLayout.setTitle(user.getName());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The banner image is fitted into the collapsing header.
        new ImageLoader().loadFit(user.getBannerUrl(), headerImage);

        // Tabs stay in list order in the pager, and initialScreen indexes this list. A protected,
        // unfollowed user gets only Profile. Another visible user gets 9 tabs, and the user's own
        // profile gets 11 with Blocked and Muted.
        List<SearchTab> tabs = new ArrayList<>();
        tabs.add(new SearchTab("Profile", new UserProfileDetailsFactory(user)));

        boolean isFollowing = relationships.getFollowingIds().contains(user.getId());
        boolean isBlocked = relationships.getBlockedIds().contains(user.getId());
        // The own-profile check compares the current account's id with the profile's id.
        boolean isSelf = accountManager.getCurrentAccount().getId() == user.getId();

        // Protected accounts only show their content to followers and to themselves; blocked users show none
        if ((!user.isProtected() || isFollowing || isSelf) && !isBlocked) {
            tabs.add(new SearchTab("Tweets", new ProfileTweetsFactory(user)));
            tabs.add(new SearchTab("Mentions", new ProfileMentionsFactory(user)));
            tabs.add(new SearchTab("Favourites", new ProfileFavoritesFactory(user)));
            tabs.add(new SearchTab("Followers", new ProfileFollowersFactory(user)));
            tabs.add(new SearchTab("Following", new ProfileFollowingFactory(user)));

            // Blocked and Muted come right after Following and before the three list tabs. On the
            // user's own profile, initial_screen 6 opens Blocked; on another profile index 6 is
            // "Lists - Subscribed".
            if (isSelf) {
                tabs.add(new SearchTab("Blocked", new BlockedUsersFragmentFactory()));
                tabs.add(new SearchTab("Muted",  new MutedUsersFactory()));
            }

            tabs.add(new SearchTab("Lists - Subscribed", new ListSubscriptionsFragmentProvider(user)));
            tabs.add(new SearchTab("Lists - Member", new ListMembershipsFragmentFactory(user)));
            tabs.add(new SearchTab("Lists - Owner",  new ListOwnershipsFragmentFactory(user)));
        }
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabs));
        // ViewPager clamps an out-of-range index to the last tab.
        mViewPager.getAdapter().notifyDataSetChanged();
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.setCurrentItem(initialScreen);
    }

    /**
     * A successful block relaunches the activity. A failure leaves the screen as it is.
     */
    private class BlockListener implements BlockCallback {
        @Override
        public void onSuccess() {
            relaunch();
        }

        @Override
        public void onFailure() {

        }
    }

    /**
     * A successful unblock relaunches the activity, so the content tabs return. A failure changes
     * nothing.
     */
    private class UnblockListener implements UnblockCallback {
        @Override
        public void onSuccess() {
            relaunch();
        }

        @Override
        public void onFailure() {

        }
    }
}
