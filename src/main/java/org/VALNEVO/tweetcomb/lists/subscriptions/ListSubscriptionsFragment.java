/*
 * Shows the lists one user subscribes to as a scrolling stream. newInstance packs the user profile
 * into the arguments, onAttach takes the service locator, navigator and theme colors from the
 * context, and onCreate turns the profile into a user. onCreateView then asks the user service
 * provider for a subscriptions pager, joins it with a recycler view and a list mapper in a
 * presenter, and starts loading. It therefore needs both earlier callbacks to have filled the
 * fields.
 */
package org.VALNEVO.tweetcomb.lists.subscriptions;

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

public class ListSubscriptionsFragment extends Fragment implements StreamPresenterProvider {

    private ServiceLocator serviceLocator;
    private ThemeColors themeColors;
    private ActivityNavigator navigator;
    private StreamPresenter<List<ListItem>> streamPresenter;

    // use newInstance
    @SuppressWarnings("unused")
    public ListSubscriptionsFragment(){
        super();
    }

    /**
     * Set once in onCreate and read in onCreateView to build the pager.
     */
    private User user;

    public static Fragment newInstance(UserProfile userParcel) {
        Bundle args = new Bundle();
        // The key must match the one read in onCreate, or onCreate finds no parcel to convert into
        // a user.
        args.putParcelable("userParcel", userParcel);
        Fragment fragment = new ListSubscriptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        serviceLocator = AppContextKt.getServiceLocator(context);
        navigator = new ActivityNavigator(getActivity());
        themeColors = AppContextKt.getThemeColors(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserProfile userParcel = getArguments().getParcelable("userParcel");
        this.user = UserProfile.toUser(userParcel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        ListSubscriptionsPager pager = serviceLocator.getUserServiceProvider().createUserListSubscriptions(user);
        StreamView streamView = new RecyclerStreamView(themeColors)
                .setBindListener(new LoadMoreBindListener(this));
        ListStreamBuilder viewMapper = new ListStreamBuilder(navigator);
        streamPresenter = new StreamPresenter<>(streamView, pager, viewMapper);

        // StreamRetry wraps the presenter, so the presenter is built before the view.
        final View view = streamView.createView(container, new StreamRetry(streamPresenter), false);
        // Requests the first page as soon as the view is built. Recreating the view builds a fresh
        // pager, so loading restarts from the first page.
        streamPresenter.load();
        return view;
    }

    @Override
    public StreamPresenter getPresenter() {
        return streamPresenter;
    }

}
