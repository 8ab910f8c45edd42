/*
 * Fragment that shows the blocked users as a scrolling list. onAttach gathers the navigator, theme
 * colours and user service provider from the context. onCreateView then joins a
 * BlockedUsersDataSource, a UserStreamMapper and a RecyclerStreamView with load-more into a
 * StreamPresenter and starts loading. The presenter is exposed through getPresenter, because
 * LoadMoreBindListener is handed this fragment as its StreamPresenterProvider.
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
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadMoreBindListener;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.user.data.UserStreamMapper;

public class BlockedUsersFragment extends Fragment implements StreamPresenterProvider {

    private StreamPresenter<List<org.VALNEVO.tweetcomb.tweet2.User>> streamPresenter;
    private ThemeColors themeColors;
    private ActivityNavigator activityHelper;
    private org.VALNEVO.tweetcomb.application.services.ServiceProvider serviceProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() is available here because the fragment is attaching to that activity.
        activityHelper = new ActivityNavigator(getActivity());
        themeColors = AppContextKt.getThemeColors(context);
        serviceProvider = AppContextKt.getServiceLocator(context).getUserServiceProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new data source is made for each view creation, so its cursor starts over whenever the
        // view is rebuilt.
        BlockedUsersDataSource source = serviceProvider.createBlockedUsersProvider();

        UserStreamMapper mapper = new UserStreamMapper(activityHelper);

        StreamView streamView = new RecyclerStreamView(themeColors).setBindListener(new LoadMoreBindListener(this));

        // The presenter is assigned before createView because StreamRetry is built from it.
        streamPresenter = new StreamPresenter<>(streamView, source, mapper);

        View view = streamView.createView(container, new StreamRetry(streamPresenter), false);

        // Loading starts as soon as the view exists, before the view is returned.
        streamPresenter.load();

        return view;
    }

    @Override
    public StreamPresenter getPresenter() {
        // This returns null until onCreateView has run.
        return streamPresenter;
    }
}
