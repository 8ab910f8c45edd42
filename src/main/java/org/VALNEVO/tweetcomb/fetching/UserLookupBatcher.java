/*
 * Splits the ids into chunks of at most 100, joins each chunk with commas and sends one lookup
 * request per chunk. Each returned user is mapped and written into the cache. The requests run
 * independently with no shared completion signal, and a failed chunk is skipped silently. An empty
 * id list sends no request.
 */
package org.VALNEVO.tweetcomb.fetching;

import android.text.TextUtils;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.LinkedList;
import java.util.List;

import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.tweet.model.ApiUserMapper;
import org.VALNEVO.tweetcomb.tweet2.User;

class UserLookupBatcher {
    private UserLookupService userLookupService;
    private Cache<User> cache;

    public UserLookupBatcher(UserLookupService userLookupService, Cache<User> cache) {
        this.userLookupService = userLookupService;
        this.cache = cache;
    }

    public void fetchUsers(List<Long> ids) {
        // Lookup requests take at most 100 ids each
        List<List<Long>> chunks = new LinkedList<>();
        for (int i = 0; i < ids.size(); i += 100) {
            // The chunks are subList views of the caller's list; for example, 250 ids give the
            // ranges [0,100), [100,200) and [200,250). The caller's list must not change size
            // while the chunks are still being joined.
            chunks.add(ids.subList(i, Math.min(i + 100, ids.size())));
        }

        for (List<Long> chunk : chunks) {
            String joinedIds = TextUtils.join(",", chunk);
            userLookupService.userLookup(joinedIds).enqueue(new com.twitter.sdk.android.core.Callback<List<com.twitter.sdk.android.core.models.User>>() {
                @Override
                public void success(Result<List<com.twitter.sdk.android.core.models.User>> result) {
                    List<User> users = ApiUserMapper.toUsers(result.data);
                    for (User user : users) {
                        // Removing before saving replaces any stored copy of the same user with
                        // the fresh one.
                        cache.remove(user.getId());
                        cache.save(user);
                    }
                }
                @Override
                public void failure(TwitterException exception) {
                }
            });
        }
    }
}
