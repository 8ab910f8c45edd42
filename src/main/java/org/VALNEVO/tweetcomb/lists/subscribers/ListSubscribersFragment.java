/*
 * Shows the subscribers of one list as a scrolling stream of users. newInstance stores the list
 * parcel in the arguments, and onAttach takes the service locator, theme colors and navigator from
 * the context. onCreate turns the parcel back into a list item. onCreateView then builds a pager,
 * a recycler view and a user mapper, joins them in a presenter and starts the first load. The
 * fields are filled in that lifecycle order, so onCreateView relies on both onAttach and onCreate
 * having run.
 */
package org.VALNEVO.tweetcomb.lists.subscribers;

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

public class ListSubscribersFragment extends Fragment implements StreamPresenterProvider{
    private ServiceLocator serviceLocator;
    private ThemeColors themeColors;
    private ActivityNavigator navigator;
    private StreamPresenter<List<User>> streamPresenter;
    private ListItem list;

    public ListSubscribersFragment(){
        super();
    }

    public static Fragment newInstance(ListParcel list) {
        Bundle args = new Bundle();
        // The same key is read back in onCreate, so changing one without the other leaves onCreate
        // with no parcel.
        args.putParcelable("list_parcel_key", list);
        ListSubscribersFragment fragment = new ListSubscribersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        serviceLocator = AppContextKt.getServiceLocator(context);
        themeColors = AppContextKt.getThemeColors(context);
        navigator = new ActivityNavigator(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance, because a fragment built with the bare
        // constructor has none to read.
        ListParcel listParcel = getArguments().getParcelable("list_parcel_key");
        list = ListParcel.toListItem(listParcel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        ListSubscribersPager pager = serviceLocator.getListServiceFactory().subscribersOf(list);
        StreamView streamView = new RecyclerStreamView(themeColors)
                .setBindListener(new LoadMoreBindListener(this));
        UserStreamMapper viewMapper = new UserStreamMapper(navigator);
        streamPresenter = new StreamPresenter<>(streamView, pager, viewMapper);
        // StreamRetry wraps the presenter, so the presenter has to exist before the view is
        // created.
        View view = streamView.createView(container, new StreamRetry(streamPresenter), false);
        // Requests the first page as soon as the view exists. Each later onCreateView builds a new
        // pager and presenter and loads again from the start.
        streamPresenter.load();
        return view;
    }

    @Override
    public StreamPresenter getPresenter() {
        return streamPresenter;
    }

}
