/*
 * Fetches a user profile by screen name, maps it to the app's User and posts success or failure to
 * the main thread. Code in the UserCallback can therefore touch views directly.
 */
package org.VALNEVO.tweetcomb.fetching;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import org.VALNEVO.tweetcomb.tweet.model.ApiUserMapper;
import org.VALNEVO.tweetcomb.tweet2.User;

public class UserProfileLoader {
    private UserFetchingService service;

    public UserProfileLoader(UserFetchingService service) {
        this.service = service;
    }

    public void loadUser(String screenName, final UserCallback callback) {
        // The user id is null, so the screen name selects the user, and entities are not
        // requested.
        service.user(null, screenName, false).enqueue(new ProfileCallback(callback));
    }

    /**
     * Convert to com.twitter.sdk.android.core.models.User object and
     * send callback events on main thread.
     */
    private static class ProfileCallback extends Callback<com.twitter.sdk.android.core.models.User> {
        private final UserCallback callback;

        public ProfileCallback(UserCallback callback) {
            this.callback = callback;
        }

        @Override
        public void success(Result<com.twitter.sdk.android.core.models.User> result) {
            // Mapping runs on the thread that delivers the response, before the post; only the
            // callback call moves to the main looper.
            final User user = ApiUserMapper.toUser(result.data);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(user);
                }
            });
        }

        @Override
        public void failure(TwitterException exception) {
            // The exception is discarded; the callback learns only that the load failed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure();
                }
            });
        }
    }
}
