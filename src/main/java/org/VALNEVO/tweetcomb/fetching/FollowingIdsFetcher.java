/*
 * Collects every id a user follows by paging through the following-ids service up to 5000 at a
 * time. Each page is appended to one list, and the next cursor is followed until it is 0. If a
 * later request fails, the list is still delivered when its size equals the user's friends count.
 * Otherwise an error message goes out.
 */
package org.VALNEVO.tweetcomb.fetching;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.timeline.ErrorMapper;

public class FollowingIdsFetcher {
    /**
     * This list is shared by every page of one fetch, so each full fetch needs a new fetcher.
     */
    private final List<Long> ids;
    private UserFollowingIdsService service;

    public FollowingIdsFetcher(UserFollowingIdsService service) {
        this.ids = new ArrayList<>();
        this.service = service;
    }

    void fetch(final User user, Long cursor, final Callback<List<Long>> callback) {
        // The request selects the user by id, with a null screen name. With 5000 per page, 12000
        // followed accounts take three requests.
        service.followingIds(user.getId(), null, cursor, true, 5000).enqueue(new com.twitter.sdk.android.core.Callback<IdsResponse>() {
            @Override
            public void success(Result<IdsResponse> result) {
                List<Long> currentIds = new ArrayList<>();
                for (long id : result.data.ids) {
                    currentIds.add(id);
                }
                ids.addAll(currentIds);

                if (result.data.nextCursor != 0) {
                    fetch(user, result.data.nextCursor, callback);
                } else {
                    callback.onValue(ids);
                }
            }

            @Override
            public void failure(TwitterException exception) {
                // For example, with friendsCount 300, a failure after collecting all 300 ids still
                // delivers them, while 250 collected ids produce an error.
                if (ids.size() != user.friendsCount) {
                    callback.onMessage(ErrorMapper.toErrorMessage(exception));
                } else {
                    // Even though this failed, we still successfully grabbed all the following ids so we are good to go
                    callback.onValue(ids);
                }
            }
        });
    }
}
