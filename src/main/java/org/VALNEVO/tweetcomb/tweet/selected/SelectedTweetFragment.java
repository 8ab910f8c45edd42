/*
 * Shows a selected tweet together with its surrounding stream. onAttach gets the app services,
 * onCreate reads the tweet from the arguments, and onCreateView wires a TweetSectionsProvider and
 * a StreamAdapterFactory into a StreamPresenter over a RecyclerStreamView. The first page is
 * loaded at once. The newer items and the next page are requested once the view's posted task
 * runs.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ServiceLocator;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.tweet.model.TweetParcel;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

public class SelectedTweetFragment extends Fragment implements StreamPresenterProvider {
    private StreamPresenter<List<StreamSection>> streamPresenter;
    private ActivityNavigator navigator;
    private ThemeColors themeColors;
    private Tweet tweet;
    private ServiceLocator appServices;
    private AccountRepository accountManager;
    private TwitterConfigProvider application;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These lookups must finish before onCreateView, because that method reads every one of
        // them.
        navigator = new ActivityNavigator(getActivity());
        appServices = AppContextKt.getServiceLocator(context);
        themeColors = AppContextKt.getThemeColors(context);
        accountManager = AppContextKt.getAccountRepository(context);
        // The cast throws if the application object does not implement TwitterConfigProvider.
        application = (TwitterConfigProvider) context.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This key must match the one used by newInstance. A fragment made without those arguments
        // gets null from getArguments and fails here.
        tweet = TweetParcel.toTweetData(getArguments().<TweetParcel>getParcelable("selected_tweet_fragment_key"));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final TweetSectionsProvider sectionsProvider =
                appServices.getTimelineFactory().createSelectedTweets(tweet,
                        new SelectedTweetCallbacksFactory(this, this));

        final StreamAdapterFactory streamAdapterFactory = new StreamAdapterFactory(appServices.getTimelineFactory().createTweetRepository(), navigator,
                accountManager, themeColors, application, appServices.getActionFactory(), appServices.getDataStores());

        final StreamView streamView = new RecyclerStreamView(themeColors);

        streamPresenter = new StreamPresenter<>(streamView, sectionsProvider, streamAdapterFactory);

        // The retry action is bound to the presenter, so it must be created before the view.
        View view = streamView.createView(container, new StreamRetry(streamPresenter), false);

        streamPresenter.load();

        // Posting to the view defers these two loads to a later turn of the main thread's message
        // queue, after view creation has returned.
        view.post(new Runnable() {
            @Override
            public void run() {
                streamPresenter.loadNewer();
                streamPresenter.loadNextPage();
            }
        });

        return view;
    }

    /**
     * The tweet travels as a parcel in the arguments, so the fragment can be recreated with it.
     */
    public static Fragment newInstance(TweetParcel selectedTweet) {
        Fragment fragment = new SelectedTweetFragment();
        Bundle data = new Bundle();
        data.putParcelable("selected_tweet_fragment_key", selectedTweet);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * This returns null before onCreateView has run.
     */
    @Override
    public StreamPresenter getPresenter() {
        return streamPresenter;
    }

}
