/*
 * Fragment that lists the favourite tweets of a profile's user. It receives a UserProfile as a
 * parcelable argument and maps it to a User in onCreate, and it gathers app services in onAttach.
 * In onCreateView it builds a FavoritesDataSource, a TweetStreamProvider and a RecyclerStreamView
 * with both pull-refresh and load-more, joins them in a StreamPresenter and starts loading. The
 * deletion, block, refresh and load-more handlers all reach that presenter back through
 * getPresenter.
 */
package org.VALNEVO.tweetcomb.profile.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.cast.CastSessionManager;
import org.VALNEVO.tweetcomb.cast.CastSessionManagerAccessor;
import org.VALNEVO.tweetcomb.profile.ProfileModelMapper;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.stream.RefreshListener;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadMoreBindListener;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.tweet.view.TweetStreamProvider;

public class ProfileFavoritesFragment extends Fragment implements StreamPresenterProvider {

    private org.VALNEVO.tweetcomb.tweet2.User user;
    private StreamPresenter<List<org.VALNEVO.tweetcomb.tweet2.Tweet>> streamPresenter;
    private ThemeColors themeColors;
    private org.VALNEVO.tweetcomb.application.TwitterConfigProvider mainApplication;
    private org.VALNEVO.tweetcomb.application.ServiceLocator serviceLocator;
    private CastSessionManager castSessionManager;
    private org.VALNEVO.tweetcomb.accounts.AccountRepository accountManager;
    private ActivityNavigator activityHelper;

    /**
     * The profile is put in the fragment arguments under "user_parcel", which is the same key
     * onCreate reads back. Android keeps the arguments when it recreates the fragment.
     */
    public static Fragment newInstance(UserProfile user) {
        Bundle args = new Bundle();
        args.putParcelable("user_parcel", user);
        Fragment fragment = new ProfileFavoritesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        serviceLocator = AppContextKt.getServiceLocator(context);
        accountManager = AppContextKt.getAccountRepository(context);
        activityHelper = new ActivityNavigator(getActivity());
        themeColors = AppContextKt.getThemeColors(context);
        // This casts the application context, so the application class must implement
        // TwitterConfigProvider or a ClassCastException is thrown.
        mainApplication = (org.VALNEVO.tweetcomb.application.TwitterConfigProvider) context.getApplicationContext();
        castSessionManager = CastSessionManagerAccessor.from(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the "user_parcel" entry is missing, getParcelable returns null, which toUserModel
        // cannot map.
        user = ProfileModelMapper.toUserModel(getArguments().getParcelable("user_parcel"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // user was set in onCreate, which runs before onCreateView.
        FavoritesDataSource source = serviceLocator.getUserServiceProvider().createUserFavorites(user);

        // TweetRemovalHandler and ProfileOpenListener are given this fragment rather than the
        // presenter. They fetch the presenter when a tweet is deleted or a user is blocked, by
        // which point it has been assigned below.
        TweetStreamProvider mapper = new TweetStreamProvider(serviceLocator.getTimelineFactory().createTweetRepository(),
                activityHelper,
                accountManager,
                themeColors,
                new TweetRemovalHandler(this),
                new ProfileOpenListener(this, activityHelper, user),
                mainApplication, serviceLocator.getActionFactory(), serviceLocator.getDataStores(), castSessionManager);

        // Both the refresh listener and the load-more listener reach the presenter through this
        // fragment.
        StreamView streamView = new RecyclerStreamView(themeColors).setRefreshListener(new RefreshListener(this))
                .setBindListener(new LoadMoreBindListener(this));

        streamPresenter = new StreamPresenter<>(streamView, source, mapper);

        View view = streamView.createView(container, new StreamRetry(streamPresenter), false);

        // Loading starts before the view is returned.
        streamPresenter.load();

        return view;
    }

    @Override
    public StreamPresenter getPresenter() {
        // This returns null until onCreateView has run.
        return streamPresenter;
    }
}
