/*
 * Collects every muted id by requesting one page, appending its ids to a shared list and calling
 * fetch again with the next cursor until that cursor is 0. The callback gets the full list once.
 * If any page fails, it gets an error message instead.
 */
package org.VALNEVO.tweetcomb.fetching;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.muting.MutedIdsService;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.timeline.ErrorMapper;

class MutedIdsFetcher {
    /**
     * This list accumulates across the recursive calls, so each instance is used for a single full
     * fetch.
     */
    private List<Long> ids;
    private MutedIdsService service;

    public MutedIdsFetcher(MutedIdsService service) {
        this.ids = new ArrayList<>();
        this.service = service;
    }

    public void fetch(final long cursor, final Callback<List<Long>> callback) {
        service.get(cursor).enqueue(new com.twitter.sdk.android.core.Callback<IdsResponse>() {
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
