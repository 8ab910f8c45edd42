/*
 * Verifies the signed-in account, then starts four independent loads that refresh its following,
 * pending-follow, blocked and muted id caches, and hands the mapped user to the listener. The
 * listener runs as soon as verification succeeds, before any id load finishes, so those caches may
 * still hold earlier data when onSuccess runs. Each load replaces a cache only after its fetcher
 * has collected every page. On an error the previous contents stay.
 */
package org.VALNEVO.tweetcomb.fetching;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.services.AccountService;

import java.util.List;

import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.muting.MutedIdsService;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;
import org.VALNEVO.tweetcomb.tweet.model.ApiUserMapper;
import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.user.BlockedIdsService;

public class CurrentUserLoader {
    private AccountService accountService;
    private UserFollowingIdsService followingIdsService;
    private UserLookupService userLookupService;
    private DataStores dataStores;
    private UserPendingFollowsService pendingFollowsService;
    private BlockedIdsService blockedIdsService;
    private MutedIdsService mutedIdsService;

    public CurrentUserLoader(AccountService accountService, UserFollowingIdsService followingIdsService,
                             UserLookupService userLookupService, DataStores dataStores, UserPendingFollowsService pendingFollowsService,
                             BlockedIdsService blockedIdsService, MutedIdsService mutedIdsService) {
        this.accountService = accountService;
        this.followingIdsService = followingIdsService;
        this.userLookupService = userLookupService;
        this.dataStores = dataStores;
        this.pendingFollowsService = pendingFollowsService;
        this.blockedIdsService = blockedIdsService;
        this.mutedIdsService = mutedIdsService;
    }

    /**
     * No id load starts unless credentials verify. The four loads are started one after another
     * but complete in no guaranteed order.
     */
    public void load(final ResultListener<User> listener) {
        accountService.verifyCredentials(false, false, false).enqueue(new com.twitter.sdk.android.core.Callback<com.twitter.sdk.android.core.models.User>() {
            @Override
            public void success(Result<com.twitter.sdk.android.core.models.User> result) {
                final com.twitter.sdk.android.core.models.User user = result.data;
                loadFollowingIds(user);
                loadPendingFollows();
                loadBlockedIds();
                loadMutedIds(dataStores);
                User mappedUser = ApiUserMapper.toUser(user);
                listener.onSuccess(mappedUser);
            }
            @Override
            public void failure(TwitterException exception) {
                // Failure details are dropped; the listener learns only that verification failed.
                listener.onFailure();
            }
        });
    }

    /**
     * The dataStores parameter shadows the field of the same name, and load passes the field, so
     * both refer to the same object.
     */
    private void loadMutedIds(final DataStores dataStores) {
        new MutedIdsFetcher(mutedIdsService).fetch(-1, new Callback<List<Long>>() {
            @Override
            public void onValue(List<Long> value) {
                Cache<Long> mutedCache = dataStores.getMutedIds();
                // Clearing before saveAll makes the cache hold exactly the latest server list, so
                // an id no longer returned drops out.
                mutedCache.clear();
                mutedCache.saveAll(value);
            }

            @Override
            public void onMessage(MessageProvider message) {}
        });
    }

    /**
     * Refreshes dataStores' blocked-id cache with the same clear-then-save step as loadMutedIds;
     * errors leave it unchanged.
     */
    private void loadBlockedIds() {
        new BlockedIdsFetcher(blockedIdsService).fetch(-1, new Callback<List<Long>>() {
            @Override
            public void onValue(List<Long> value) {
                Cache<Long> blockedCache = dataStores.getBlockedIds();
                blockedCache.clear();
                blockedCache.saveAll(value);
            }
            @Override
            public void onMessage(MessageProvider message) {

            }
        });
    }

    /**
     * Refreshes dataStores' pending-following cache with the same clear-then-save step; errors
     * leave it unchanged.
     */
    private void loadPendingFollows() {
        new PendingFollowsFetcher(pendingFollowsService).fetch(-1, new Callback<List<Long>>() {
            @Override
            public void onValue(List<Long> value) {
                Cache<Long> pendingFollowing = dataStores.getPendingFollowing();
                pendingFollowing.clear();
                pendingFollowing.saveAll(value);
            }

            @Override
            public void onMessage(MessageProvider message) {

            }
        });
    }

    private void loadFollowingIds(final com.twitter.sdk.android.core.models.User user) {
        // -1L asks for the first page. Following ids go to a cache keyed by user.getId(), not to
        // dataStores.
        new FollowingIdsFetcher(followingIdsService).fetch(user, -1L, new Callback<List<Long>>() {
            @Override
            public void onValue(final List<Long> value) {
                // The per-user following cache is cleared and refilled with the complete id list.
                Cache<Long> cache = FollowingIdsCacheFactory.create(user.getId());
                cache.clear();
                cache.saveAll(value);
                // Full profiles are looked up only after the ids are saved, and they are stored in
                // dataStores' following-users cache in batches.
                new UserLookupBatcher(userLookupService, dataStores.getFollowingUsers()).fetchUsers(value);
            }
            @Override
            public void onMessage(MessageProvider message) {
            }
        });
    }
}
