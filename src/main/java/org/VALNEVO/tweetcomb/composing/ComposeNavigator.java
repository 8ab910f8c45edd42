/*
 * Opens ComposeTweetActivity, either for a new tweet or as a reply that carries the parcelled
 * tweet under the "reply_tweet" extra. On Lollipop and later, each method stores a color and an
 * icon through TransitionExtras. It then starts a shared-element transition from the given button,
 * using the compose_transition_name string. On older versions it falls back to a scale-up
 * animation from the button. Both paths start the same activity, so they differ only in animation
 * and extras.
 */
package org.VALNEVO.tweetcomb.composing;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.transition.TransitionExtras;
import org.VALNEVO.tweetcomb.tweet.model.TweetParcel;

public class ComposeNavigator {
    public static void startCompose(Activity context, FloatingActionButton fab, ThemeColors themeColors) {
        Intent intent = new Intent(context, ComposeTweetActivity.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // getAccentColor gives a color resource id, so it is resolved to a color int here; the
            // reply path gets its color straight from getBackgroundColor(context).
            int accentColor = ContextCompat.getColor(context, themeColors.getAccentColor());
            TransitionExtras.putColorAndIcon(intent, accentColor, R.drawable.new_tweet);

            Bundle bundle = ActivityOptions
                    .makeSceneTransitionAnimation(context, fab, context.getString(R.string.compose_transition_name))
                    .toBundle();

            context.startActivity(intent, bundle);
        } else {
            // With zero start offset and zero size, the scale-up grows from a single point at the
            // button's top-left corner.
            Bundle bundle = ActivityOptions
                    .makeScaleUpAnimation(fab, 0, 0, 0, 0)
                    .toBundle();

            context.startActivity(intent, bundle);
        }
    }

    public static void startReply(Activity context, View fab, TweetParcel replyTweet, ThemeColors themeColors) {
        Intent intent = new Intent(context, ComposeTweetActivity.class);
        intent.putExtra("reply_tweet", replyTweet);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The reply transition uses the background color and the grey reply arrow, not the
            // accent color and the new-tweet icon.
            TransitionExtras.putColorAndIcon(intent, themeColors.getBackgroundColor(context), R.drawable.reply_arrow_grey);

            Bundle bundle = ActivityOptions
                    .makeSceneTransitionAnimation(context, fab, context.getString(R.string.compose_transition_name))
                    .toBundle();

            context.startActivity(intent, bundle);
        } else {
            Bundle bundle = ActivityOptions
                    .makeScaleUpAnimation(fab, 0, 0, 0, 0)
                    .toBundle();

            context.startActivity(intent, bundle);
        }
    }
}
