/*
 * Fetches the lists a user is a member of from the memberships endpoint and turns each page into
 * ListItem objects. Each successful response stores its next cursor, and loadNextPage sends the
 * cursor stored last. Errors are mapped to a message for the callback.
 */
package org.VALNEVO.tweetcomb.lists.memberships;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.List;

import org.VALNEVO.tweetcomb.timeline.ErrorMapper;
import org.VALNEVO.tweetcomb.lists.ListItem;
import org.VALNEVO.tweetcomb.lists.ListMapper;
import org.VALNEVO.tweetcomb.lists.ListsPage;
import org.VALNEVO.tweetcomb.lists.TwitterListJson;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;
import org.VALNEVO.tweetcomb.tweet2.User;

/**
 * Pages through the lists a user is a member of, 1000 per request. loadFirstPage loads the first
 * page and loadNextPage loads the next one.
 */
public class ListMembershipsLoader implements ValueObservable<List<ListItem>> {
    private final User user;
    private ListMembershipsService service;
    /**
     * Shared by both success callbacks and null until one of them runs. Retrofit drops a null
     * cursor from the query.
     */
    private Long nextCursor;

    public ListMembershipsLoader(User user, ListMembershipsService service) {
        this.user = user;
        this.service = service;
    }

    /**
     * The screen name is null, so the user is matched by id only. The page size is fixed at 1000
     * here and not read from a config provider.
     */
    @Override
    public void loadFirstPage(final Callback<List<ListItem>> callback) {
        // cursor -1 requests the first page
        service.memberships(user.getId(), null, 1000, -1L).enqueue(new com.twitter.sdk.android.core.Callback<ListsPage>() {
            @Override
            public void success(Result<ListsPage> result) {
                ListsPage page = result.data;
                // Updated before onValue, so any load started from within the callback sees the
                // new cursor.
                nextCursor = page.nextCursor;
                List<TwitterListJson> apiList = page.lists;
                // ListMapper converts the API's list models into ListItems for the stream.
                List<ListItem> list = ListMapper.toListItems(apiList);
                callback.onValue(list);
            }

            @Override
            public void failure(TwitterException exception) {
                // On failure the cursor is left unchanged, so a later loadNextPage asks for the
                // same page again.
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void loadNextPage(final Callback<List<ListItem>> callback) {
        // Sends the cursor from the last successful response.
        service.memberships(user.getId(), null, 1000, nextCursor).enqueue(new com.twitter.sdk.android.core.Callback<ListsPage>() {
            @Override
            public void success(Result<ListsPage> result) {
                ListsPage page = result.data;
                nextCursor = page.nextCursor;
                List<TwitterListJson> apiList = page.lists;
                List<ListItem> list = ListMapper.toListItems(apiList);
                callback.onValue(list);
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    /**
     * Empty; the callback is never invoked.
     */
    @Override
    public void loadNewer(Callback<List<ListItem>> callback) {

    }

    /**
     * Empty, so nextCursor is not reset.
     */
    @Override
    public void clear() {

    }
}
