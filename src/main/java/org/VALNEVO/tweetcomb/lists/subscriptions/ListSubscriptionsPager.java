/*
 * Fetches the lists a user subscribes to, page by page, and delivers them as list items. Each load
 * sends the user id, a fixed count of 1000 and a cursor. On success it stores the returned next
 * cursor, maps the JSON lists and calls onValue; on failure it passes a mapped error to onMessage.
 * The stored cursor is what links loadFirstPage to later loadNextPage calls.
 */
package org.VALNEVO.tweetcomb.lists.subscriptions;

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

import retrofit2.Call;

/**
 * Pages through the lists a user subscribes to. loadFirstPage loads from the start, and
 * loadNextPage continues from the stored cursor.
 */
public class ListSubscriptionsPager implements ValueObservable<List<ListItem>> {

    private final User user;
    private ListSubscriptionsService service;
    /**
     * Null until the first successful page, after which each success replaces it with the server's
     * next cursor.
     */
    private Long nextCursor;

    public ListSubscriptionsPager(User user, ListSubscriptionsService service) {
        this.user = user;
        this.service = service;
    }

    @Override
    public void loadFirstPage(final Callback<List<ListItem>> listener) {
        // Starts at cursor -1, the API's first page, and leaves the screen name null because the
        // user id names the user. Unlike the subscribers pager, the count is fixed rather than
        // configured.
        Call<ListsPage> load = service.subscriptions(this.user.getId(), null, 1000, -1L);
        load.enqueue(new com.twitter.sdk.android.core.Callback<ListsPage>() {
            @Override
            public void success(Result<ListsPage> result) {
                ListsPage page = result.data;
                // Saved for the next loadNextPage call. A failed request does not update it.
                nextCursor = page.nextCursor;
                List<TwitterListJson> apiLists = page.lists;
                List<ListItem> lists = ListMapper.toListItems(apiLists);
                listener.onValue(lists);
            }

            @Override
            public void failure(TwitterException exception) {
                listener.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }
    /**
     * No-op, as is clear below, so neither one resets the cursor.
     */
    @Override
    public void loadNewer(Callback<List<ListItem>> listener) {
    }
    @Override
    public void clear() {
    }

    @Override
    public void loadNextPage(final Callback<List<ListItem>> listener) {
        // Continues from the cursor of the last successful page. Before any success it is null and
        // is dropped from the query.
        Call<ListsPage> load = service.subscriptions(this.user.getId(), null, 1000, nextCursor);
        load.enqueue(new com.twitter.sdk.android.core.Callback<ListsPage>() {
            @Override
            public void success(Result<ListsPage> result) {
                ListsPage page = result.data;
                nextCursor = page.nextCursor;
                List<TwitterListJson> apiLists = page.lists;
                List<ListItem> lists = ListMapper.toListItems(apiLists);
                listener.onValue(lists);
            }

            @Override
            public void failure(TwitterException exception) {
                listener.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }
}
