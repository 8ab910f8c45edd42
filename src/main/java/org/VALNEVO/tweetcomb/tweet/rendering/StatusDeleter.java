/*
 * Deletes a tweet through the Twitter Kit statuses service and reports the deleted tweet's id to a
 * TweetDeletedCallback on the main thread.
 */
package org.VALNEVO.tweetcomb.tweet.rendering;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.StatusesService;

public class StatusDeleter {

  private StatusesService statusesService;

  public StatusDeleter(StatusesService statusesService) {
    this.statusesService = statusesService;
  }

  public void deleteStatus(final long tweetId, final TweetDeletedCallback callback) {
    statusesService.destroy(tweetId, true).enqueue(new Callback<Tweet>() {
      @Override
      public void success(final Result<Tweet> result) {
        // Posting to the main looper makes onDeleted run on the UI thread, so a callback may
        // change views directly. The id passed on comes from the server's reply, not from the
        // tweetId argument.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
          @Override
          public void run() {
            callback.onDeleted(result.data.getId());
          }
        });
      }

      @Override
      public void failure(TwitterException exception) {
      }
    });
  }
}
