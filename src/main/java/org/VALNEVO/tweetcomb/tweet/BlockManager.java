package org.VALNEVO.tweetcomb.tweet;

import org.VALNEVO.tweetcomb.stream.observable.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;

import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.user.BlockUsersService;

/**
 * Keeps blockStore and unblockStore in step with server results. The stores change only on
 * success.
 */
public class BlockManager {
    private BlockUsersService usersService;
    private Cache<Long> blockStore;
    private Cache<Long> unblockStore;

    public BlockManager(BlockUsersService usersService,
                        Cache<Long> blockStore,
                        Cache<Long> unblockStore) {
        this.usersService = usersService;
        this.blockStore = blockStore;
        this.unblockStore = unblockStore;
    }

    public void block(final long userId, final BlockCallback callback) {
        usersService.block(null, userId, false, false).enqueue(new com.twitter.sdk.android.core.Callback<User>() {
            @Override
            public void success(Result<User> result) {
                // Adding to one store and removing from the other keeps a user from sitting in
                // both.
                blockStore.save(userId);
                unblockStore.remove(userId);
                callback.onSuccess();
            }

            @Override
            public void failure(TwitterException exception) {
                // The failure callback carries no error detail, and both stores stay untouched.
                callback.onFailure();
            }
        });
    }

    public void unblock(final long userId, final UnblockCallback callback) {
        usersService.unblock(null, userId, false, false).enqueue(new com.twitter.sdk.android.core.Callback<User>() {
            @Override
            public void success(Result<User> result) {
                // Only blockStore changes here; unblockStore is left as it was.
                blockStore.remove(userId);
                callback.onSuccess();
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onFailure();
            }
        });
    }
}
