/*
 * Shows the lists a given user belongs to as a paged stream of list rows. newInstance stores a
 * UserProfile in the arguments. onAttach collects the service locator, a navigator and the theme
 * colors. onCreate converts the profile into a User. onCreateView builds a ListMembershipsLoader
 * for that user, a RecyclerStreamView and a ListStreamBuilder, joins them in a StreamPresenter and
 * starts loading. It relies on the earlier lifecycle callbacks having filled in the fields it
 * reads.
 */
package org.VALNEVO.tweetcomb.lists.memberships;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.application.ServiceLocator;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.lists.ListItem;
import org.VALNEVO.tweetcomb.lists.ListStreamBuilder;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadMoreBindListener;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.tweet2.User;

public class ListMembershipsFragment extends Fragment implements StreamPresenterProvider {
    private ThemeColors themeColors;
    private ActivityNavigator activityHelper;
    private ServiceLocator serviceLocator;
    /**
     * Set in onCreateView and returned by getPresenter; it is null before the first view is
     * created.
     */
    private StreamPresenter<List<ListItem>> stream;
    private User user;

    public static Fragment newInstance(UserProfile userParcel) {
        Bundle args = new Bundle();
        // Uses the same key that onCreate reads, so changing one means changing the other.
        args.putParcelable("userParcel", userParcel);
        Fragment fragment = new ListMembershipsFragment();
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

        UserProfile userProfile = getArguments().getParcelable("userParcel");

        // The conversion to User is done once per fragment instance, before any view is built.
        user = UserProfile.toUser(userProfile);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new loader is built each time the view is created, so a recreated view starts without
        // a saved cursor.
        ListMembershipsLoader loader = serviceLocator.getUserServiceProvider().createUserListMemberships(user);
        // LoadMoreBindListener receives this fragment, whose getPresenter exposes the presenter
        // built below.
        StreamView streamView = new RecyclerStreamView(themeColors).setBindListener(new LoadMoreBindListener(this));
        ListStreamBuilder listStreamBuilder = new ListStreamBuilder(activityHelper);
        // The presenter links the view, the loader and the row builder. The builder is given the
        // navigator that onAttach created from the hosting activity.
        stream = new StreamPresenter<>(streamView, loader, listStreamBuilder);
        View view = streamView.createView(container, new StreamRetry(stream), false);
        // Loading starts once createView has built the stream view.
        stream.load();
        return view;
    }

    @Override
    public StreamPresenter getPresenter() {
        return stream;
    }
}
