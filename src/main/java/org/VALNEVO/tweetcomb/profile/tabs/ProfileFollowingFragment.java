/*
 * Shows the accounts a profile's user follows as a paged list in a profile tab. newInstance puts
 * the UserProfile into the arguments, and onCreate converts it to a User. onCreateView then builds
 * a FollowingLoader, a UserStreamMapper for the cards and a RecyclerStreamView, joins them in a
 * StreamPresenter and starts the first load. The fragment passes itself to LoadMoreBindListener as
 * the StreamPresenterProvider.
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
import org.VALNEVO.tweetcomb.application.ServiceLocator;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.profile.ProfileModelMapper;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadMoreBindListener;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.user.data.UserStreamMapper;

/**
 * Shows a user list from createUserFollowing for the profile given to newInstance. Paging goes
 * through the bind listener.
 */
public class ProfileFollowingFragment extends Fragment implements StreamPresenterProvider {

    /**
     * Set in onAttach, which Android calls before onCreate and onCreateView, so both can use these
     * fields.
     */
    private ServiceLocator serviceLocator;
    private ThemeColors themeColors;
    private ActivityNavigator navigator;

    private User user;
    private StreamPresenter<List<User>> stream;

    /**
     * The "user_parcel" key must match the one read in onCreate. A fragment created without this
     * method has no such argument to read.
     */
    public static Fragment newInstance(UserProfile user) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_parcel", user);

        Fragment frag = new ProfileFollowingFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.serviceLocator = AppContextKt.getServiceLocator(context);
        this.navigator = new ActivityNavigator(getActivity());
        this.themeColors = AppContextKt.getThemeColors(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserProfile parcelUser = getArguments().getParcelable("user_parcel");
        this.user = ProfileModelMapper.toUserModel(parcelUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new loader and presenter are built each time the view is created, so paging state does
        // not carry over from an earlier view.
        FollowingLoader loader = serviceLocator.getUserServiceProvider().createUserFollowing(user);

        UserStreamMapper cardProvider = new UserStreamMapper(navigator);

        StreamView streamView = new RecyclerStreamView(themeColors)
                .setBindListener(new LoadMoreBindListener(this));

        this.stream = new StreamPresenter<>(streamView, loader, cardProvider);

        // StreamRetry wraps the same presenter, which gives the view's retry action a way back to
        // it.
        View view = streamView.createView(container, new StreamRetry(stream), false);
        // The first page is requested as soon as the view exists.
        stream.load();

        return view;
    }

    @Override
    public StreamPresenter getPresenter() {
        return stream;
    }
}
