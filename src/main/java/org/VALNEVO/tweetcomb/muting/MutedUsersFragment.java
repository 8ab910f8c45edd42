/*
 * Screen that lists muted users. onAttach takes the navigator, theme colours and user service
 * provider from the context. onCreateView then builds the stream: a MutedUsersLoader fetches
 * pages, a UserStreamMapper turns users into rows, and a RecyclerStreamView shows them, with a
 * StreamPresenter joining the three. The fragment passes itself to LoadMoreBindListener as the
 * StreamPresenterProvider, so getPresenter must hand back the presenter built here.
 */
package org.VALNEVO.tweetcomb.muting;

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
import org.VALNEVO.tweetcomb.application.services.ServiceProvider;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadMoreBindListener;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.user.data.UserStreamMapper;

public class MutedUsersFragment extends Fragment implements StreamPresenterProvider {

    private ThemeColors themeColors;
    private ActivityNavigator navigator;
    private StreamPresenter<List<User>> streamPresenter;
    private ServiceProvider serviceProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.navigator = new ActivityNavigator(getActivity());
        this.themeColors = AppContextKt.getThemeColors(context);
        // onAttach always runs before onCreateView, so serviceProvider is set by the time the
        // loader is created from it.
        serviceProvider = AppContextKt.getServiceLocator(context).getUserServiceProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        MutedUsersLoader loader = serviceProvider.createMutingProvider();
        UserStreamMapper userBinder = new UserStreamMapper(navigator);

        StreamView view = new RecyclerStreamView(themeColors).setBindListener(new LoadMoreBindListener(this));
        streamPresenter = new StreamPresenter<>(view, loader, userBinder);
        View createdView = view.createView(container, new StreamRetry(streamPresenter), false);

        // Loading starts on every onCreateView, so a recreated view fetches the first page again
        // with a new presenter and loader.
        streamPresenter.load();

        return createdView;
    }

    @Override
    public StreamPresenter getPresenter() {
        return streamPresenter;
    }
}
