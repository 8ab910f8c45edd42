/*
 * Shows the home timeline in a RecyclerStreamView driven by a StreamPresenter, with menu items to
 * refresh and to switch live streaming on and off. onAttach pulls shared services from the
 * application context. onCreateView then builds a HomeTimelineLoader, a TweetStreamProvider and
 * the view, wires them into a new presenter and starts loading. The fragment is also the position
 * holder, item-count listener and presenter provider for its own listeners, and it is handed to
 * BadgeMenuHelper when the menu is built. The streaming flag outlives view recreation and restarts
 * the stream on each new presenter.
 */
package org.VALNEVO.tweetcomb.timeline;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import org.VALNEVO.tweetcomb.SupportActionBarProvider;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ServiceLocator;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.cast.CastSessionManager;
import org.VALNEVO.tweetcomb.cast.CastSessionManagerAccessor;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.stream.ItemCountListener;
import org.VALNEVO.tweetcomb.stream.RefreshListener;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadMoreBindListener;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.tweet.view.TweetStreamProvider;

public class TimelineFragment extends Fragment
        implements PositionHolder, ItemCountListener, StreamPresenterProvider {

    private TwitterConfigProvider twitterApp;

    private ActivityNavigator navigator;
    private AccountRepository accountManager;
    private ThemeColors themeColors;
    private DataStores dataStores;
    private ServiceLocator appComponent;
    private StreamPresenter<List<Tweet>> streamPresenter;
    /**
     * Set from item-count changes and reset to 0 when the list reaches the top; every change
     * rebuilds the options menu.
     */
    private int position;
    private CastSessionManager castSessionManager;
    /**
     * True while streaming is switched on from the menu; it is kept across onCreateView calls.
     */
    private boolean streaming = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navigator = new ActivityNavigator(getActivity());
        accountManager = AppContextKt.getAccountRepository(context);
        themeColors = AppContextKt.getThemeColors(context);
        appComponent = AppContextKt.getServiceLocator(context);
        dataStores = appComponent.getDataStores();
        // The Application object has to implement TwitterConfigProvider, or this cast throws
        // ClassCastException.
        twitterApp = (TwitterConfigProvider) context.getApplicationContext();
        castSessionManager = CastSessionManagerAccessor.from(context);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity has to implement SupportActionBarProvider for this cast to succeed.
        SupportActionBarProvider activity = (SupportActionBarProvider) getActivity();
        activity.getSupportActionBar().setTitle("Timeline");

        // The loader is built from dataStores, the same stores that the delete and block listeners
        // below prune.
        HomeTimelineLoader timelineLoader = appComponent.getTimelineFactory().createHomeTimelineLoader(dataStores);

        // Both listeners share the home timeline store from dataStores, so deletes and blocks
        // also prune the cache that load() reads.
        TweetStreamProvider streamProvider = new TweetStreamProvider(appComponent.getTimelineFactory().createTweetRepository(),
                navigator,
                accountManager,
                themeColors,
                new TweetDeletedListener(this, dataStores.getHomeTimeline()),
                new UserBlockedListener(this, dataStores.getHomeTimeline()),
                twitterApp,
                appComponent.getActionFactory(),
                appComponent.getDataStores(),
                castSessionManager);

        StreamView streamView = new RecyclerStreamView(themeColors)
                .setRefreshListener(new RefreshListener(this))
                .setBindListener(new LoadMoreBindListener(this))
                .setTopReachedListener(new ScrollToTopListener(this));

        // A new presenter is built each time the view is created, and the load starts right away.
        // The old presenter's stream is stopped, and the new presenter streams in its place.
        if (streamPresenter != null) {
            streamPresenter.stopStreaming();
        }
        streamPresenter = new StreamPresenter<>(streamView, timelineLoader, streamProvider);
        streamPresenter.addItemCountListener(this);
        View view = streamView.createView(container, new StreamRetry(streamPresenter), false);
        // Loading starts before streaming, so the first page is requested before live statuses
        // begin arriving.
        streamPresenter.load();
        if (streaming) {
            streamPresenter.startStreaming();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if onCreateView never ran, so the null check prevents a
        // NullPointerException.
        if (streamPresenter != null) {
            streamPresenter.stopStreaming();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.badge_menu, menu);
        inflater.inflate(R.menu.streaming_menu, menu);
        inflater.inflate(R.menu.refresh_menu, menu);
        BadgeMenuHelper.updateBadge(menu, this, this);

        if (streaming) {

            // The animated icon signals that streaming is on; the static icon in the else branch
            // signals that it is off.
            final AnimationDrawable animation =
                    (AnimationDrawable) getResources()
                            .getDrawable(R.drawable.animated_stream);

            MenuItem item = menu.findItem(R.id.stream);
            item.setIcon(animation);

            // The animation is started from a posted Runnable, so it begins after the current menu
            // setup has finished.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    animation.start();
                }
            });
        } else {
            menu.findItem(R.id.stream).setIcon(R.drawable.stream3_white);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.refresh:
                // Calls streamPresenter directly, which assumes onCreateView has already built it.
                streamPresenter.refresh();
                break;
            case R.id.stream:
                if (streaming) {
                    streamPresenter.stopStreaming();
                    // The flag changes only after the presenter call returns, so an exception
                    // leaves it matching the previous state.
                    streaming = false;
                } else {
                    streamPresenter.startStreaming();
                    streaming = true;
                }
                // Rebuilding the menu makes onCreateOptionsMenu swap the stream icon to the new
                // state.
                getActivity().invalidateOptionsMenu();

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Fragment newInstance() {
        TimelineFragment fragment = new TimelineFragment();
        return fragment;
    }

    @Override
    public StreamPresenter<List<Tweet>> getPresenter() {
        return streamPresenter;
    }

    @Override
    public void onItemCountChanged(int count) {
        // Every item-count change overwrites position, so the badge follows the presenter's
        // current count.
        setPosition(count);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        // getActivity is null while the fragment is detached; the menu refresh is then skipped and
        // only the value is stored.
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public int getPosition() {
        return this.position;
    }
}
