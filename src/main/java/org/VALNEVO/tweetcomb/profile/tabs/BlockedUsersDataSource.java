/*
 * Loads blocked users one page at a time through UsersBlockedService and maps each response page
 * to User models with ApiUserMapper before handing it to the stream callback. Each successful
 * response stores its cursor in nextCursor, and the following loadNextPage call sends that cursor.
 * This means loadFirstPage must have succeeded before loadNextPage fetches the right page.
 * Failures reach the listener as a text message built by ErrorMapper.
 */
package org.VALNEVO.tweetcomb.profile.tabs;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.List;

import org.VALNEVO.tweetcomb.timeline.ErrorMapper;
import org.VALNEVO.tweetcomb.fetching.UsersBlockedService;
import org.VALNEVO.tweetcomb.fetching.UsersResponse;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;
import org.VALNEVO.tweetcomb.tweet.model.ApiUserMapper;

/**
 * Cursor-paged source of blocked users. Here loadFirstPage loads the first page and loadNextPage
 * loads the page after the stored cursor.
 */
public class BlockedUsersDataSource implements ValueObservable<List<org.VALNEVO.tweetcomb.tweet2.User>> {

    /**
     * This is a boxed Long that stays null until a page arrives. After that it holds the cursor
     * from the latest successful response.
     */
    private Long nextCursor;
    private UsersBlockedService service;

    public BlockedUsersDataSource(UsersBlockedService service) {
        this.service = service;
    }

    @Override
    public void loadFirstPage(final Callback<List<org.VALNEVO.tweetcomb.tweet2.User>> listener) {
        // cursor -1 requests the first page
        service.blocked(-1L, true, true).enqueue(new com.twitter.sdk.android.core.Callback<UsersResponse>() {
            @Override
            public void success(Result<UsersResponse> result) {
                List<org.VALNEVO.tweetcomb.tweet2.User> users = ApiUserMapper.toUsers(result.data.users);
                // Storing the cursor here is what lets loadNextPage carry on after this page.
                nextCursor = result.data.nextCursor;
                listener.onValue(users);
            }

            @Override
            public void failure(TwitterException exception) {
                listener.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void loadNextPage(final Callback<List<org.VALNEVO.tweetcomb.tweet2.User>> listener) {
        // Sends the cursor kept from the previous response, so successive calls walk forward
        // through the pages in order.
        service.blocked(nextCursor, true, true).enqueue(new com.twitter.sdk.android.core.Callback<UsersResponse>() {
            @Override
            public void success(Result<UsersResponse> result) {
                // The cursor advances on every success, so each call moves one page further. A
                // failure leaves it unchanged, so the same page can be asked for again.
                nextCursor = result.data.nextCursor;
                List<org.VALNEVO.tweetcomb.tweet2.User> users = ApiUserMapper.toUsers(result.data.users);
                listener.onValue(users);
            }

            @Override
            public void failure(TwitterException exception) {
                listener.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    /**
     * Newer blocked users are never fetched, and the listener is not called.
     */
    @Override
    public void loadNewer(final Callback<List<org.VALNEVO.tweetcomb.tweet2.User>> listener) {
        //no-op
    }

    /**
     * Nothing is reset here, and nextCursor keeps its value.
     */
    @Override
    public void clear() {

    }
}
