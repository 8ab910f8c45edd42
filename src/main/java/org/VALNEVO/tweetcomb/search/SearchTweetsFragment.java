/*
 * Tweets tab of the search screen. newInstance stores the query in the arguments and getQuery
 * reads it back, so the fragment acts as the SearchQueryHolder for the search timeline. onAttach
 * collects the shared services. onCreateView runs after it and wires them into a StreamPresenter
 * that pairs a RecyclerStreamView with the search timeline and a TweetStreamProvider, then starts
 * the first load. The refresh and load-more listeners receive the fragment itself, as a
 * StreamPresenterProvider.
 */
package org.VALNEVO.tweetcomb.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ServiceLocator;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.cast.CastSessionManagerAccessor;
import org.VALNEVO.tweetcomb.profile.tabs.TweetRemovalHandler;
import org.VALNEVO.tweetcomb.stream.RefreshListener;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadMoreBindListener;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.tweet.selected.TweetRemover;
import org.VALNEVO.tweetcomb.tweet.view.TweetStreamProvider;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

/**
 * Search tab listing the tweets that match the query in the arguments.
 */
public class SearchTweetsFragment extends Fragment implements StreamPresenterProvider, SearchQueryHolder {

    private StreamPresenter<List<Tweet>> streamPresenter;
    private ServiceLocator serviceLocator;
    private ThemeColors themeColors;
    private ActivityNavigator navigator;

    /**
     * The query travels in the arguments Bundle, which the framework keeps when it re-creates the
     * fragment, so a plain field would not be enough.
     */
    public static Fragment newInstance(String query) {
        Bundle args = new Bundle();
        args.putString("search_query", query);
        Fragment fragment = new SearchTweetsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These are set here because onCreateView, which needs all three, runs only after
        // onAttach.
        serviceLocator = AppContextKt.getServiceLocator(context);
        themeColors = AppContextKt.getThemeColors(context);
        navigator = new ActivityNavigator(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is cast to TwitterConfigProvider, so the application class must
        // implement that interface or this line throws.
        TweetStreamProvider converter = new TweetStreamProvider(serviceLocator.getTimelineFactory().createTweetRepository(),
                navigator,
                AppContextKt.getAccountRepository(getContext()),
                themeColors,
                new TweetRemovalHandler(this),
                new TweetRemover(this),
                (TwitterConfigProvider) getContext().getApplicationContext(),
                serviceLocator.getActionFactory(),
                serviceLocator.getDataStores(),
                CastSessionManagerAccessor.from(getContext()));

        StreamView streamView = new RecyclerStreamView(themeColors).setRefreshListener(new RefreshListener(this))
                .setBindListener(new LoadMoreBindListener(this));
        // The presenter must exist before createView, because StreamRetry is built around it. The
        // timeline takes this fragment as its query holder.
        streamPresenter = new StreamPresenter<>(streamView, serviceLocator.getTimelineFactory().createSearchTimeline(this), converter);
        View view = streamView.createView(container, new StreamRetry(streamPresenter), false);
        // Each new view replaces the presenter and starts a fresh load. getPresenter returns null
        // until this method has run once.
        streamPresenter.load();
        return view;
    }

    @Override
    public String getQuery() {
        return getArguments().getString("search_query");
    }

    @Override
    public StreamPresenter getPresenter() {
        return streamPresenter;
    }
}
