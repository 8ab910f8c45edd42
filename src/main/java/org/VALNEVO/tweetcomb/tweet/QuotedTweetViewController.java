/*
 * Shows a quoted tweet inside a given item view. refresh greys the icon, shows the progress bar
 * and blanks the fields, then loadTweet either uses the tweet it already holds or fetches one from
 * TweetRepository by tweetId. A loaded tweet fills name, handle and formatted text and makes the
 * view open SelectedTweetActivity on click, while an error puts its message in the text view.
 * Either way the progress bar hides and the attach listener, if set, receives itemView, so
 * setAttachListener must be called before refresh for the listener to hear the result.
 */
package org.VALNEVO.tweetcomb.tweet;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.util.HtmlTextFormatter;
import org.VALNEVO.tweetcomb.navigation.DrawerRefresher;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;
import org.VALNEVO.tweetcomb.tweet.model.TweetParcel;
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetActivity;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

public class QuotedTweetViewController implements DrawerRefresher {
    @BindView(R.id.name) TextView name;
    @BindView(R.id.handle) TextView handle;
    @BindView(R.id.text) TextView text;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.tweetcomb_icon) ImageView icon;
    private final ActivityNavigator navigator;
    private final View itemView;
    private final long tweetId;
    private Tweet tweet;
    private final TweetRepository repository;
    private AttachListener attachListener;

    public QuotedTweetViewController(View itemView, long tweetId, Tweet tweet,
                                     TweetRepository repository, ActivityNavigator navigator) {
        this.itemView = itemView;
        this.tweetId = tweetId;
        this.tweet = tweet;
        this.repository = repository;
        this.navigator = navigator;
        // Fills the five bound view fields from itemView, so itemView must contain those ids
        // before any other method touches them.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Runs only once a tweet is available; the click listener captures this tweet, so each tap
     * opens the selected-tweet screen with a parcel built from it.
     */
    private void setTweet(final Tweet tweet) {
        bindTweet(tweet);
        if(itemView != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigator.startActivityWithParcelable(SelectedTweetActivity.class, "selected_tweet_activity_key", TweetParcel.fromTweetData(tweet));
                }
            });
        }
        if(attachListener != null) {
            attachListener.onAttach(itemView);
        }
    }

    private void bindTweet(Tweet tweet) {
        name.setText(tweet.getUser().getName());
        handle.setText(tweet.getUser().getScreenName());
        text.setText(HtmlTextFormatter.format(tweet.getText()));
        progressBar.setVisibility(View.GONE);
    }

    /**
     * On failure the message is shown in the text view, while name and handle stay blank from
     * refresh.
     */
    private void showError(String message) {
        progressBar.setVisibility(View.GONE);
        text.setText(message);
        if(attachListener != null) {
            attachListener.onAttach(itemView);
        }
    }

    @Override
    public void refresh() {
        // Saturation 0 draws the icon in greyscale.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        icon.setColorFilter(filter);
        progressBar.setVisibility(View.VISIBLE);
        name.setText("");
        handle.setText("");
        text.setText("");
        loadTweet();
    }

    public void setAttachListener(AttachListener attachListener) {
        this.attachListener = attachListener;
    }

    /**
     * Uses the tweet given to the constructor or saved by an earlier load; only when there is none
     * does it ask the repository by tweetId.
     */
    private void loadTweet() {
        if(tweet == null) {
            repository.loadTweet(tweetId, new Callback<Tweet>() {
                @Override
                public void onValue(Tweet tweet) {
                    // Qualified with the outer this because the parameter hides the field; saving
                    // here lets the next refresh skip the repository.
                    QuotedTweetViewController.this.tweet = tweet;
                    setTweet(QuotedTweetViewController.this.tweet);
                }

                @Override
                public void onMessage(MessageProvider messageProvider) {
                    showError(messageProvider.getMessage());
                }
            });
        } else {
            setTweet(tweet);
        }
    }
}
