/*
 * Profile tab listing the user's own timeline tweets, with refresh, load-more and scroll-to-top
 * all driven by one StreamPresenter. onAttach collects dependencies from the context and onCreate
 * reads the user from the arguments. onCreateView creates a TimelineLoader, a TweetStreamProvider
 * and a RecyclerStreamView and begins loading. Item counts from the presenter arrive at
 * onItemCountChanged, which stores them and rebuilds the menu so the badge shows the new value.
 * The save action stores the query as a TIMELINE search, caches the profile under the returned id
 * and rebuilds the menu, after which the action is hidden.
 */
package org.VALNEVO.tweetcomb.profile.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.BadgeMenuHelper;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ServiceLocator;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.cast.CastSessionManager;
import org.VALNEVO.tweetcomb.cast.CastSessionManagerAccessor;
import org.VALNEVO.tweetcomb.profile.ProfileModelMapper;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.profile.UserProfileCache;
import org.VALNEVO.tweetcomb.search.SearchHistory;
import org.VALNEVO.tweetcomb.search.model.SearchQuery;
import org.VALNEVO.tweetcomb.stream.ItemCountListener;
import org.VALNEVO.tweetcomb.stream.RefreshListener;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadMoreBindListener;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.timeline.PositionHolder;
import org.VALNEVO.tweetcomb.timeline.ScrollToTopListener;
import org.VALNEVO.tweetcomb.tweet.view.TweetStreamProvider;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.tweet2.User;

/**
 * Profile tab listing tweets from createUserTimeline for the user in the arguments. It has
 * refresh, load-more and scroll-to-top, and a menu action that saves the user's query as a
 * TIMELINE search.
 */
public class ProfileTweetsFragment extends Fragment implements PositionHolder,
        ItemCountListener, StreamPresenterProvider {

    /**
     * Filled in onAttach, which runs before onCreate and onCreateView read them.
     */
    private ServiceLocator serviceLocator;
    private CastSessionManager castSessionManager;
    private TwitterConfigProvider application;
    private SearchHistory searchHelper;
    private AccountRepository accountManager;
    private ActivityNavigator navigator;
    private ThemeColors themeColors;

    private User user;
    /**
     * Latest item count from the presenter, exposed as the PositionHolder value through
     * getPosition.
     */
    private int position;
    private StreamPresenter<List<Tweet>> stream;

    /**
     * onCreate reads the profile back under the same "user_parcel" key, so the two must stay in
     * step.
     */
    public static Fragment newInstance(UserProfile user) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_parcel", user);

        Fragment frag = new ProfileTweetsFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.searchHelper = AppContextKt.getSearchHistory(context);
        this.accountManager = AppContextKt.getAccountRepository(context);
        this.navigator = new ActivityNavigator(getActivity());
        this.themeColors = AppContextKt.getThemeColors(context);

        this.serviceLocator = AppContextKt.getServiceLocator(context);
        // Throws ClassCastException unless the Application object implements
        // TwitterConfigProvider.
        this.application = (TwitterConfigProvider) context.getApplicationContext();
        this.castSessionManager = CastSessionManagerAccessor.from(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserProfile parcelUser = getArguments().getParcelable("user_parcel");
        this.user = ProfileModelMapper.toUserModel(parcelUser);

        // Needed for Android to call onCreateOptionsMenu for this fragment; without it the badge
        // and save action never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.badge_menu, menu);
        inflater.inflate(R.menu.save_menu, menu);

        // Called on each menu rebuild, so a rebuild from setPosition refreshes the badge with the
        // stored count.
        BadgeMenuHelper.updateBadge(menu, this, this);

        // A TIMELINE entry already saved for this query hides the save action and prevents adding
        // a duplicate from this tab.
        if (searchHelper.containsEntry(user.getSearchQuery(), SearchQuery.SearchType.TIMELINE)) {
            menu.findItem(R.id.save_action).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save_action:
                // The returned id keys the cached profile below, linking the saved search to this
                // user's data.
                int id = searchHelper.addEntry(
                        user.getSearchQuery(), SearchQuery.SearchType.TIMELINE);

                new UserProfileCache(getContext())
                        .save(user, id);

                // Called after the entry is added, so the updated shortcuts can list it.
                searchHelper.updateShortcuts();

                // The rebuilt menu runs onCreateOptionsMenu again, where containsEntry now
                // succeeds and the save action is hidden.
                getActivity().supportInvalidateOptionsMenu();
                break;
        }

        // The superclass result is returned for every item, the save action included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A new loader is made for each created view, so its sinceId and maxId begin at 0 again
        // after the view is recreated.
        TimelineLoader loader = serviceLocator.getUserServiceProvider().createUserTimeline(user);

        TweetStreamProvider cardProvider = new TweetStreamProvider(
                serviceLocator.getTimelineFactory().createTweetRepository(),
                navigator,
                accountManager,
                themeColors,
                new TweetRemovalHandler(this),
                new ProfileOpenListener(this, navigator, user),
                application,
                serviceLocator.getActionFactory(),
                serviceLocator.getDataStores(),
                castSessionManager);

        // Each of the refresh, load-more and top-reached events is given a listener constructed
        // around this fragment.
        StreamView streamView = new RecyclerStreamView(themeColors)
                .setRefreshListener(new RefreshListener(this))
                .setBindListener(new LoadMoreBindListener(this))
                .setTopReachedListener(new ScrollToTopListener(this));

        this.stream = new StreamPresenter<>(streamView, loader, cardProvider);
        // Added before load() so the counts from the first page are not missed by
        // onItemCountChanged.
        stream.addItemCountListener(this);

        View view = streamView.createView(container, new StreamRetry(stream), false);
        stream.load();

        return view;
    }

    @Override
    public StreamPresenter getPresenter() {
        return stream;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;

        // Only refresh the menu while attached to an activity
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void onItemCountChanged(int count) {
        // Stores the count as the position. For example, 35 items make getPosition return 35 and
        // rebuild the menu.
        setPosition(count);
    }
}
