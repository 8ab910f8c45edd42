/*
 * Adapts UsersMutedService to ValueObservable: each page of API users is mapped to the app's User
 * type and handed to the caller's callback. The cursor field is the only state shared between
 * calls: each successful response overwrites it, and loadNextPage reads it. Responses arrive
 * asynchronously, so loadNextPage sends whatever cursor is stored at the moment of the call.
 * Calling it before the first page has arrived therefore does not ask for the second page.
 */
package org.VALNEVO.tweetcomb.muting;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.List;

import org.VALNEVO.tweetcomb.timeline.ErrorMapper;
import org.VALNEVO.tweetcomb.fetching.UsersMutedService;
import org.VALNEVO.tweetcomb.fetching.UsersResponse;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;
import org.VALNEVO.tweetcomb.tweet.model.ApiUserMapper;
import org.VALNEVO.tweetcomb.tweet2.User;

/**
 * Pages through muted users with the server cursor. loadFirstPage fetches the first page, and
 * loadNextPage fetches the page after the stored cursor.
 */
public class MutedUsersLoader implements ValueObservable<List<User>> {

    private final UsersMutedService mutedUsersService;
    /**
     * Null until the first successful response. After that it holds the next cursor from the most
     * recent successful page.
     */
    private Long cursor;

    public MutedUsersLoader(UsersMutedService mutedUsersService) {

        this.mutedUsersService = mutedUsersService;
    }

    @Override
    public void loadFirstPage(final Callback<List<User>> callback) {

        // -1 is the cursor value the API treats as the start of the list. The two true flags are
        // passed through unchanged.
        mutedUsersService.muted(-1L, true, true).enqueue(new com.twitter.sdk.android.core.Callback<UsersResponse>() {
            @Override
            public void success(Result<UsersResponse> result) {
                List<User> list = ApiUserMapper.toUsers(result.data.users);
                // The cursor is stored before onValue, so a next-page load triggered from inside
                // the callback already uses the new value.
                cursor = result.data.nextCursor;
                callback.onValue(list);
            }

            @Override
            public void failure(TwitterException exception) {
                // Failures arrive through onMessage, as ErrorMapper output, so the callback is
                // always answered.
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void loadNewer(Callback<List<User>> callback) {

    }

    @Override
    public void loadNextPage(final Callback<List<User>> callback) {

        mutedUsersService.muted(cursor, true, true).enqueue(new com.twitter.sdk.android.core.Callback<UsersResponse>() {
            @Override
            public void success(Result<UsersResponse> result) {
                cursor = result.data.nextCursor;
                List<User> list = ApiUserMapper.toUsers(result.data.users);
                callback.onValue(list);
            }

            @Override
            public void failure(TwitterException exception) {
                // A failure leaves the cursor unchanged, so retrying asks for the same page again.
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void clear() {

    }
}
