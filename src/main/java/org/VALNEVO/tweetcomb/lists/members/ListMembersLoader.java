/*
 * Fetches a list's members from the members endpoint one page at a time and hands them on as app
 * User objects. Both load methods send the list id, the configured page size and a cursor. Each
 * successful response stores its next cursor in nextCursor, which the next loadNextPage call
 * sends. On failure the exception becomes a message for the callback and the stored cursor is left
 * as it was.
 */
package org.VALNEVO.tweetcomb.lists.members;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.List;

import org.VALNEVO.tweetcomb.application.ResultCountProvider;
import org.VALNEVO.tweetcomb.timeline.ErrorMapper;
import org.VALNEVO.tweetcomb.fetching.UsersResponse;
import org.VALNEVO.tweetcomb.lists.ListItem;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;
import org.VALNEVO.tweetcomb.tweet.model.ApiUserMapper;
import org.VALNEVO.tweetcomb.tweet2.User;

/**
 * Pages through a list's members. loadFirstPage fetches the first page, and loadNextPage fetches
 * the page after the last cursor received.
 */
public class ListMembersLoader implements ValueObservable<List<User>> {
    private ListItem list;
    private ListMembersService service;
    private ResultCountProvider appConfig;
    /**
     * Both success callbacks write this field. It stays null until a page loads; Retrofit leaves a
     * null cursor out of the request.
     */
    private Long nextCursor;

    public ListMembersLoader(ListItem list, ListMembersService service, ResultCountProvider appConfig) {
        this.list = list;
        this.service = service;
        this.appConfig = appConfig;
    }

    /**
     * The slug is passed as null, so Retrofit omits it and the list is chosen by its id alone.
     */
    @Override
    public void loadFirstPage(final Callback<List<User>> callback) {
        // The count is read again on every call, so a changed setting takes effect from the next
        // request.
        final int resultCount = appConfig.getResultCount();

        // cursor -1 requests the first page
        service.members(list.getId(), null, resultCount, -1L).enqueue(new com.twitter.sdk.android.core.Callback<UsersResponse>() {
            @Override
            public void success(Result<UsersResponse> result) {
                UsersResponse usersResponse = result.data;
                // The cursor is saved before onValue runs, so a load started from inside the
                // callback already uses the new cursor.
                nextCursor = usersResponse.nextCursor;
                List<com.twitter.sdk.android.core.models.User> apiUsers = usersResponse.users;
                // Converts the SDK's user models into the app's User type before they reach the
                // callback.
                List<User> users = ApiUserMapper.toUsers(apiUsers);
                callback.onValue(users);
            }

            @Override
            public void failure(TwitterException exception) {
                // nextCursor is untouched here, so calling loadNextPage again requests the same
                // page.
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void loadNextPage(final Callback<List<User>> callback) {
        final int resultCount = appConfig.getResultCount();

        // Sends whatever cursor the last successful response stored.
        service.members(list.getId(), null, resultCount, nextCursor).enqueue(new com.twitter.sdk.android.core.Callback<UsersResponse>() {
            @Override
            public void success(Result<UsersResponse> result) {
                UsersResponse usersResponse = result.data;
                nextCursor = usersResponse.nextCursor;
                List<com.twitter.sdk.android.core.models.User> apiUsers = usersResponse.users;
                List<User> users = ApiUserMapper.toUsers(apiUsers);
                callback.onValue(users);
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    /**
     * Does nothing; the callback passed in is never invoked.
     */
    @Override
    public void loadNewer(Callback<List<User>> callback) {

    }

    /**
     * Does nothing, so nextCursor keeps its value.
     */
    @Override
    public void clear() {

    }
}
