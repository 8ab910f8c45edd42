/*
 * Follows and unfollows users through the app's FriendshipService, and records confirmed results
 * in two caches of user ids. One cache holds follow requests still waiting for approval; the other
 * holds accounts being followed. The caches change only in success callbacks, so a failed or
 * unfinished request leaves both as they were.
 */
package org.VALNEVO.tweetcomb.actions;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;

import org.VALNEVO.tweetcomb.cache.Cache;

public class FriendshipActions
{
    private FriendshipService friendshipService;
    private Cache<Long> pendingFollowing;
    private Cache<Long> followingIds;

    public FriendshipActions(FriendshipService friendshipService, Cache<Long> pendingFollowing, Cache<Long> followingIds)
    {
        this.friendshipService = friendshipService;
        this.pendingFollowing = pendingFollowing;
        this.followingIds = followingIds;
    }

    public void setFollowing(final long userId, final boolean isProtected)
    {
        //TODO: Add visual feedback if friendship create/destroy operation failed.
        friendshipService.follow(null, userId, false).enqueue(new Callback<User>()
        {
            @Override
            public void success(Result<User> result)
            {
                // A protected account must approve the request, so its id goes into the pending
                // cache instead of the following cache.
                if (isProtected)
                {
                    pendingFollowing.save(userId);
                }
                else
                {
                    followingIds.save(userId);
                }
            }

            @Override
            public void failure(TwitterException exception)
            {

            }
        });
    }

    public void unfollow(final long userId)
    {
                friendshipService.destroy(null, userId).enqueue(new Callback<User>()
                {
                    @Override
                    public void success(Result<User> result)
                    {
                        // A confirmed unfollow clears the id from the following ids.
                        followingIds.remove(userId);
                    }

                    @Override
                    public void failure(TwitterException exception)
                    {

                    }
                });
    }
}
