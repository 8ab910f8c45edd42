/*
 * Shows one selected tweet. onCreate themes the status bar, binds the views and hides the floating
 * action menu. It then either adds a SelectedTweetFragment straight from a tweet parcel in the
 * intent or, given only a tweet id, shows the progress bar, loads the tweet and adds the fragment
 * when it arrives. The progress bar's visibility is the loading flag that onSaveInstanceState
 * stores and onCreate reads back.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionMenu;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ServiceLocator;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.ThemedActivity;
import org.VALNEVO.tweetcomb.cast.CastButtonManager;
import org.VALNEVO.tweetcomb.cast.CastButtonManagerAccessor;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.MainThreadCallback;
import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;
import org.VALNEVO.tweetcomb.tweet.model.TweetParcel;

public class SelectedTweetActivity extends ThemedActivity {
    @BindView(R.id.toolbar)
    android.support.v7.widget.Toolbar mToolbar;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.fab)
    FloatingActionMenu fab;

    /**
     * Assigned only on the id path of onCreate, just before loadTweet, which needs it.
     */
    private ServiceLocator serviceLocator;
    private CastButtonManager castButtonManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here, since onCreateOptionsMenu uses it to add the cast button to the menu.
        castButtonManager = CastButtonManagerAccessor.from(this);

        // Window.setStatusBarColor exists only from API 21 on, so older devices keep their default
        // status bar color.
        if (Build.VERSION.SDK_INT >= 21) {
            ThemeColors themeColors = AppContextKt.getThemeColors(this);
            getWindow().setStatusBarColor(getResources().getColor(themeColors.getPrimaryDarkColor()));
        }

        setContentView(R.layout.app_bar_main);

        // Binding must follow setContentView, since the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        fab.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again here would stack a second copy. A load still running when the state was saved had
        // added none, so it starts again.
        if (savedInstanceState == null || savedInstanceState.getBoolean("selected_tweet_loading")) {
            // A full parcel wins over an id when both extras are present; with neither extra, no
            // fragment is added.
            if (getIntent().hasExtra("selected_tweet_activity_key")) {
                TweetParcel tweet = getIntent().getExtras().getParcelable("selected_tweet_activity_key");
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.content, SelectedTweetFragment.newInstance(tweet), "SearchScreen")
                        .commit();
            } else if (getIntent().hasExtra("selected_tweet_id_key")) {
                serviceLocator = AppContextKt.getServiceLocator(this);
                // The visible bar also marks a load in progress for onSaveInstanceState.
                progressBar.setVisibility(ProgressBar.VISIBLE);
                loadTweet(getIntent().getExtras().getLong("selected_tweet_id_key"));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        castButtonManager.setupCastButton(menu, getMenuInflater());
        return super.onCreateOptionsMenu(menu);
    }

    private void loadTweet(long tweetId) {
        serviceLocator.getTimelineFactory().createTweetRepository().loadTweet(tweetId, new MainThreadCallback<>(new Callback<Tweet>() {
            @Override
            public void onValue(Tweet tweet) {
                TweetParcel tweetModel = TweetParcel.fromTweetData(tweet);
                progressBar.setVisibility(ProgressBar.GONE);
                // The load may end after the state was saved, as in the background; the fragment is
                // added all the same, and a screen recreated from that state loads again.
                getSupportFragmentManager().beginTransaction().add(R.id.content, SelectedTweetFragment.newInstance(tweetModel), "SearchScreen").commitAllowingStateLoss();
            }

            @Override
            public void onMessage(MessageProvider message) {
                // Any message from the load is treated as a missing tweet: a fixed toast is shown
                // and the screen closes.
                Toast.makeText(SelectedTweetActivity.this, "Tweet not found", Toast.LENGTH_LONG).show();
                finish();
            }
        }));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only VISIBLE counts as loading; the bar is shown only on the id path and hidden when the
        // tweet arrives, so the flag is true from the start of a load by id until then.
        outState.putBoolean("selected_tweet_loading", progressBar.getVisibility() == View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes this screen instead of navigating to a parent; the
            // result of super is still returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish to replace the default exit animation with the slide-right
        // pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
