/*
 * Fetches a list's subscribers page by page from the subscribers endpoint and hands them to a
 * callback as app users. Both load methods send the list id, the configured result count and a
 * cursor. On success they store the response's next cursor, map the API users and call onValue; on
 * failure they pass a mapped error message to onMessage. The cursor is the only state shared
 * between calls, so loadNextPage is meant to follow a successful loadFirstPage.
 */
package org.VALNEVO.tweetcomb.lists.subscribers;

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

import retrofit2.Call;

/**
 * Pages through a list's subscribers. loadFirstPage loads the first page. loadNextPage loads the
 * page after the last one received.
 */
public class ListSubscribersPager implements ValueObservable<List<User>> {

    private ListSubscribersService service;
    private ListItem list;
    /**
     * Null until a request succeeds. It is overwritten on every successful page and left alone on
     * a failure.
     */
    private Long nextCursor;
    private ResultCountProvider config;

    public ListSubscribersPager(ListItem list, ListSubscribersService service, ResultCountProvider config) {
        this.list = list;
        this.service = service;
        this.config = config;
    }

    @Override
    public void loadFirstPage(final Callback<List<User>> callback) {
        int resultCount = config.getResultCount();
        // A cursor of -1 asks the API for the first page. The slug stays null because the list id
        // already identifies the list.
        Call<UsersResponse> load = service.subscribers(list.getId(), null, resultCount, -1L);
        load.enqueue(new com.twitter.sdk.android.core.Callback<UsersResponse>() {
            @Override
            public void success(Result<UsersResponse> result) {
                UsersResponse usersResponse = result.data;
                // Stored before mapping so the next loadNextPage call continues after this page.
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
     * Does nothing, since this pager has no notion of newer subscribers. clear below likewise
     * leaves the cursor as it is.
     */
    @Override
    public void loadNewer(Callback<List<User>> listCallback) {
    }
    @Override
    public void clear() {
    }

    @Override
    public void loadNextPage(final Callback<List<User>> listener) {
        int resultCount = config.getResultCount();
        // Uses the cursor stored by the last successful load. If none has succeeded it is null,
        // and Retrofit sends the query without a cursor.
        Call<UsersResponse> load = service.subscribers(list.getId(), null, resultCount, nextCursor);
        load.enqueue(new com.twitter.sdk.android.core.Callback<UsersResponse>() {
            @Override
            public void success(Result<UsersResponse> result) {
                UsersResponse usersResponse = result.data;
                nextCursor = usersResponse.nextCursor;
                List<com.twitter.sdk.android.core.models.User> apiUsers = usersResponse.users;
                List<User> users = ApiUserMapper.toUsers(apiUsers);
                listener.onValue(users);
            }

            @Override
            public void failure(TwitterException exception) {
                listener.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }
}
