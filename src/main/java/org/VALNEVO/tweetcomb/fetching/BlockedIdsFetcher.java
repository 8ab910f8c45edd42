/*
 * Collects every blocked id by requesting one page, appending its ids to a shared list and calling
 * fetch again with the returned cursor until that cursor is 0. The callback then gets the whole
 * list once. If any page fails, it gets an error message instead.
 */
package org.VALNEVO.tweetcomb.fetching;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.timeline.ErrorMapper;
import org.VALNEVO.tweetcomb.user.BlockedIdsService;

class BlockedIdsFetcher {
    /**
     * This list grows across the recursive calls, so one instance serves one full fetch; a second
     * fetch on the same instance would append to the ids already held.
     */
    private List<Long> ids;
    private BlockedIdsService service;

    public BlockedIdsFetcher(BlockedIdsService service) {
        this.ids = new ArrayList<>();
        this.service = service;
    }

    public void fetch(final long cursor, final Callback<List<Long>> callback) {
        service.get(false, cursor).enqueue(new com.twitter.sdk.android.core.Callback<IdsResponse>() {
            @Override
            public void success(Result<IdsResponse> result) {
                List<Long> currentIds = new ArrayList<>();
                for (long id : result.data.ids) {
                    currentIds.add(id);
                }
                ids.addAll(currentIds);

                if (result.data.nextCursor != 0) {
                    fetch(result.data.nextCursor, callback);
                } else {
                    callback.onValue(ids);
                }
            }
            @Override
            public void failure(TwitterException exception) {
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }
}
