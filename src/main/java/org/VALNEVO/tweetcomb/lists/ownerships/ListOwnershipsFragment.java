/*
 * Shows the lists a given user owns as a paged stream of list rows. newInstance stores a
 * UserProfile in the arguments. onAttach takes the service locator, a navigator and the theme
 * colors from the Context. onCreate converts the profile into a User. onCreateView builds a
 * ListOwnershipsLoader, a RecyclerStreamView and a ListStreamBuilder, joins them in a
 * StreamPresenter and starts loading. Because of the lifecycle order, onCreateView can read every
 * field the earlier callbacks set.
 */
package org.VALNEVO.tweetcomb.lists.ownerships;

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
import org.VALNEVO.tweetcomb.lists.ListItem;
import org.VALNEVO.tweetcomb.lists.ListStreamBuilder;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadMoreBindListener;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.tweet2.User;

public class ListOwnershipsFragment extends Fragment implements StreamPresenterProvider {
    private ActivityNavigator activityHelper;
    private ServiceLocator serviceLocator;
    /**
     * Stays null until onCreateView runs; it is replaced each time the view is rebuilt.
     */
    private StreamPresenter<List<ListItem>> stream;
    private User user;
    private ThemeColors themeColors;

    public static Fragment newInstance(UserProfile userParcel) {
        Bundle args = new Bundle();
        // This key is read back under the same name in onCreate.
        args.putParcelable("userParcel", userParcel);
        Fragment fragment = new ListOwnershipsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        serviceLocator = AppContextKt.getServiceLocator(context);
        activityHelper = new ActivityNavigator(getActivity());
        themeColors = AppContextKt.getThemeColors(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserProfile userParcel = getArguments().getParcelable("userParcel");
        // The converted user is what the loader is later built for.
        user = UserProfile.toUser(userParcel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view creation gets a new loader with no stored cursor.
        ListOwnershipsLoader loader = serviceLocator.getUserServiceProvider().createUserListOwnerships(user);
        // The bind listener is given this fragment, which exposes the presenter through
        // getPresenter.
        StreamView streamView = new RecyclerStreamView(themeColors).setBindListener(new LoadMoreBindListener(this));
        ListStreamBuilder listStreamBuilder = new ListStreamBuilder(activityHelper);
        // The presenter joins the view, the loader and the row builder, which uses the activity
        // navigator.
        stream = new StreamPresenter<>(streamView, loader, listStreamBuilder);
        View view = streamView.createView(container, new StreamRetry(stream), false);
        // Loading is triggered after createView, once the view exists.
        stream.load();
        return view;
    }

    @Override
    public StreamPresenter getPresenter() {
        return stream;
    }
}
