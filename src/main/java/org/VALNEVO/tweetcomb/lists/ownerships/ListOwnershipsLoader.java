/*
 * Loads the lists a user owns from the ownerships endpoint, one page at a time, as ListItem
 * objects. Each successful response saves its next cursor, and loadNextPage sends the saved
 * cursor. Failures are turned into an error message for the callback and leave the cursor as it
 * was.
 */
package org.VALNEVO.tweetcomb.lists.ownerships;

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
 * Pages through the lists a user owns, 1000 per request. loadFirstPage fetches the first page and
 * loadNextPage fetches the following one.
 */
public class ListOwnershipsLoader implements ValueObservable<List<ListItem>> {
    private final User user;
    private ListOwnedService service;
    /**
     * Written by both success callbacks and null before the first one runs. Retrofit omits a null
     * cursor from the request.
     */
    private Long nextCursor;

    public ListOwnershipsLoader(User user, ListOwnedService service) {
        this.user = user;
        this.service = service;
    }

    /**
     * The user is identified by id with a null screen name, and each page asks for 1000 lists.
     */
    @Override
    public void loadFirstPage(final Callback<List<ListItem>> callback) {
        // cursor -1 requests the first page
        service.ownerships(user.getId(), null, 1000, -1L).enqueue(new com.twitter.sdk.android.core.Callback<ListsPage>() {
            @Override
            public void success(Result<ListsPage> result) {
                ListsPage page = result.data;
                // The cursor is stored before onValue, so a follow-up load made from inside the
                // callback uses it.
                nextCursor = page.nextCursor;
                List<TwitterListJson> apiList = page.lists;
                // Maps the API's list JSON into the app's ListItem type.
                List<ListItem> list = ListMapper.toListItems(apiList);
                callback.onValue(list);
            }

            @Override
            public void failure(TwitterException exception) {
                // The cursor is not changed on failure, so retrying loadNextPage fetches the same
                // page.
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void loadNextPage(final Callback<List<ListItem>> callback) {
        // Continues from the cursor of the last successful response.
        service.ownerships(user.getId(), null, 1000, nextCursor).enqueue(new com.twitter.sdk.android.core.Callback<ListsPage>() {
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
     * No-op; the callback is never called.
     */
    @Override
    public void loadNewer(Callback<List<ListItem>> callback){
    }

    /**
     * No-op, so the stored cursor survives.
     */
    @Override
    public void clear(){
    }
}
