/*
 * Sends mute and unmute requests through MuteService and keeps a local cache of muted user ids in
 * step with the server. Each call is enqueued and completes asynchronously. On success, the id of
 * the returned user is saved to or removed from idCache before the caller's callback runs. On
 * failure, the cache is left untouched and only onFailure is called.
 */
package org.VALNEVO.tweetcomb.muting;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;

import org.VALNEVO.tweetcomb.cache.Cache;

public class MuteManager {

    private MuteService muteService;
    private Cache<Long> idCache;

    public MuteManager(MuteService muteService, Cache<Long> idCache) {
        this.muteService = muteService;
        this.idCache = idCache;
    }

    public void mute(final long userId, final MuteCallback callback) {
        // A null screen name makes Retrofit leave that query parameter out, so the request names
        // the user by id alone.
        muteService.mute(null, userId)
                .enqueue(new Callback<User>() {
                    @Override
                    public void success(Result<User> result) {
                        // The id cached comes from the user in the response, not from the userId
                        // argument. It is stored before onSuccess, so code run from the callback
                        // already finds it in the cache.
                        idCache.save(result.data.getId());
                        callback.onSuccess();
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        callback.onFailure();
                    }
                });
    }

    public void unMute(final long userId, final UnMuteCallback callback) {

        muteService.unMute(null, userId).enqueue(new Callback<User>() {
            @Override
            public void success(Result<User> result) {
                idCache.remove(result.data.getId());
                callback.onSuccess();
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onFailure();
            }
        });
    }
}
