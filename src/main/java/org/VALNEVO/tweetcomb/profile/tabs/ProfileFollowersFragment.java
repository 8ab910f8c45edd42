/*
 * Fragment that lists the followers of a profile's user. The profile arrives as a parcelable
 * argument and is mapped to a User in onCreate, while onAttach gets the service locator, navigator
 * and theme colours. onCreateView joins a FollowersLoader, a UserStreamMapper and a
 * RecyclerStreamView with load-more into a StreamPresenter and starts loading. No refresh listener
 * is set, so only load-more drives further fetches from the view.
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
import org.VALNEVO.tweetcomb.profile.ProfileModelMapper;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadMoreBindListener;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.user.data.UserStreamMapper;

public class ProfileFollowersFragment extends Fragment implements StreamPresenterProvider {

    private org.VALNEVO.tweetcomb.tweet2.User user;
    private StreamPresenter<List<org.VALNEVO.tweetcomb.tweet2.User>> streamPresenter;
    private ThemeColors themeColors;
    private org.VALNEVO.tweetcomb.application.ServiceLocator serviceLocator;
    private ActivityNavigator activityHelper;

    /**
     * The profile is stored under "user_parcel", which is the key onCreate reads back.
     */
    public static Fragment newInstance(UserProfile user) {
        Bundle args = new Bundle();
        args.putParcelable("user_parcel", user);
        Fragment fragment = new ProfileFollowersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        serviceLocator = AppContextKt.getServiceLocator(context);
        // getActivity() is available here because the fragment is attaching to that activity.
        activityHelper = new ActivityNavigator(getActivity());
        themeColors = AppContextKt.getThemeColors(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView, so user is ready when the follower source is created.
        user = ProfileModelMapper.toUserModel(getArguments().getParcelable("user_parcel"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FollowersLoader source = serviceLocator.getUserServiceProvider().createUserFollowers(user);

        UserStreamMapper mapper = new UserStreamMapper(activityHelper);

        // LoadMoreBindListener receives this fragment and reaches the presenter through
        // getPresenter.
        StreamView streamView = new RecyclerStreamView(themeColors).setBindListener(new LoadMoreBindListener(this));

        streamPresenter = new StreamPresenter<>(streamView, source, mapper);

        // StreamRetry wraps the same presenter, so retries go through it.
        View view = streamView.createView(container, new StreamRetry(streamPresenter), false);

        streamPresenter.load();

        return view;
    }

    @Override
    public StreamPresenter getPresenter() {
        // This returns null until onCreateView has run.
        return streamPresenter;
    }
}
