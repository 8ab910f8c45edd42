/*
 * Shows the members of one list as a paged stream of users. newInstance puts the list parcel into
 * the arguments Bundle. onAttach takes the service locator and theme colors from the Context and
 * builds a navigator for the hosting activity. onCreate turns the parcel back into a ListItem.
 * onCreateView joins a ListMembersLoader, a RecyclerStreamView and a UserStreamMapper in a
 * StreamPresenter and starts loading. Android runs these callbacks in that order, and onCreateView
 * needs the fields that the earlier ones set.
 */
package org.VALNEVO.tweetcomb.lists.members;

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
import org.VALNEVO.tweetcomb.lists.ListParcel;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadMoreBindListener;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.user.data.UserStreamMapper;

public class ListMembersFragment extends Fragment implements StreamPresenterProvider {
    /**
     * Stays null until onCreateView runs, so getPresenter returns null before the view exists. It
     * is replaced by a new presenter each time the view is created again.
     */
    private StreamPresenter<List<User>> stream;
    private ListItem listArgument;
    private ThemeColors themeColors;
    private ActivityNavigator activityHelper;
    private ServiceLocator serviceLocator;

    public static Fragment newInstance(ListParcel listParcel) {
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate, or the parcel will not be found
        // there.
        args.putParcelable("list_parcel_key", listParcel);
        ListMembersFragment fragment = new ListMembersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.serviceLocator = AppContextKt.getServiceLocator(context);
        this.themeColors = AppContextKt.getThemeColors(context);
        this.activityHelper = new ActivityNavigator(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the parcel that newInstance stored, which only works for fragments created through
        // newInstance.
        ListParcel listParcel = getArguments().getParcelable("list_parcel_key");
        listArgument = ListParcel.toListItem(listParcel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view creation gets its own loader, so a recreated view starts with a loader that
        // has no saved cursor.
        ListMembersLoader loader = serviceLocator.getListServiceFactory().membersOf(listArgument);
        // The bind listener receives this fragment as its StreamPresenterProvider, whose
        // getPresenter returns the presenter assigned below.
        StreamView streamView = new RecyclerStreamView(themeColors)
                .setBindListener(new LoadMoreBindListener(this));
        UserStreamMapper userStreamMapper = new UserStreamMapper(activityHelper);
        stream = new StreamPresenter<List<User>>(streamView, loader, userStreamMapper);
        // The retry handler wraps the same presenter that does the loading.
        View view = streamView.createView(container, new StreamRetry(stream), false);
        // Loading is started only after createView, so the stream view exists before any results
        // arrive.
        stream.load();
        return view;
    }

    @Override
    public StreamPresenter getPresenter() {
        return stream;
    }
}
