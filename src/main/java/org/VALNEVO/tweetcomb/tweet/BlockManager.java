package org.VALNEVO.tweetcomb.tweet;

import org.VALNEVO.tweetcomb.stream.observable.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;

import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.user.BlockUsersService;

/**
 * Keeps blockedIds and followingIds in step with server results. The stores change only on
 * success.
 */
public class BlockManager {
    private BlockUsersService usersService;
    private Cache<Long> blockedIds;
    private Cache<Long> followingIds;

    public BlockManager(BlockUsersService usersService,
                        Cache<Long> blockedIds,
                        Cache<Long> followingIds) {
        this.usersService = usersService;
        this.blockedIds = blockedIds;
        this.followingIds = followingIds;
    }

    public void block(final long userId, final BlockCallback callback) {
        usersService.block(null, userId, false, false).enqueue(new com.twitter.sdk.android.core.Callback<User>() {
            @Override
            public void success(Result<User> result) {
                // A blocked user is no longer followed, so the id moves from followingIds to
                // blockedIds.
                blockedIds.save(userId);
                followingIds.remove(userId);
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
                // Only blockedIds changes here; an unblocked user is not followed again.
                blockedIds.remove(userId);
                callback.onSuccess();
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onFailure();
            }
        });
    }
}
