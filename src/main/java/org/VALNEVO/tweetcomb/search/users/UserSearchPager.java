package org.VALNEVO.tweetcomb.search.users;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.application.ResultCountProvider;
import org.VALNEVO.tweetcomb.timeline.ErrorMapper;
import org.VALNEVO.tweetcomb.search.SearchQueryHolder;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;
import org.VALNEVO.tweetcomb.tweet.model.ApiUserMapper;

import retrofit2.Call;

public class UserSearchPager implements ValueObservable<List<org.VALNEVO.tweetcomb.tweet2.User>> {
    private final SearchQueryHolder search;
    private SearchUsersService      service;
    private ResultCountProvider     resultCountProvider;
    /**
     * Page number of the last page asked for and not failed. Each loadFirstPage starts it at 1 again.
     */
    private int                     page            = 1;
    /**
     * This is the same list object that loadFirstPage hands to the callback, so clearing it also
     * empties that list for whoever holds it.
     */
    private List<org.VALNEVO.tweetcomb.tweet2.User>             loadedUsers     = new ArrayList<>();

    public UserSearchPager(SearchQueryHolder           search,
                           SearchUsersService           service,
                           ResultCountProvider           resultCountProvider) {
        this.search = search;
        this.service = service;
        this.resultCountProvider = resultCountProvider;
    }

    @Override
    public void loadFirstPage(Callback<List<org.VALNEVO.tweetcomb.tweet2.User>> callback) {
        Call<List<User>>    call;
        int                 limit;

        limit = resultCountProvider.getResultCount();
        // A first load or a refresh starts again from the first page.
        page = 1;
        call = service.users(search.getQuery(), page, limit, true);
        call.enqueue(new com.twitter.sdk.android.core.Callback<List<User>>() {
            @Override
            public void success(Result<List<User>> result) {
                List<org.VALNEVO.tweetcomb.tweet2.User>  users = ApiUserMapper.toUsers(result.data);

                // Only this load sets loadedUsers. Later pages are compared against it but never
                // added to it.
                loadedUsers = users;
                callback.onValue(users);
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void loadNextPage(final Callback<List<org.VALNEVO.tweetcomb.tweet2.User>> callback) {
        Call<List<User>>    call;
        int                 limit;

        // The page advances before the request; a failed call steps it back, so a retry asks for
        // the same page.
        page += 1;
        limit = resultCountProvider.getResultCount();

        call = service.users(search.getQuery(), page, limit, true);
        call.enqueue(new com.twitter.sdk.android.core.Callback<List<User>>() {
            @Override
            public void success(Result<List<User>> result) {
                List<org.VALNEVO.tweetcomb.tweet2.User>     users = ApiUserMapper.toUsers(result.data);
                int             count = 0;
                List<org.VALNEVO.tweetcomb.tweet2.User>     finalUsers;

                // With 2 or more repeats the page is dropped. A single repeat still passes the
                // page through unchanged, duplicate included.
                for (org.VALNEVO.tweetcomb.tweet2.User u : users) {
                    // Relies on User equality.
                    if (loadedUsers.contains(u)) {
                        count += 1;
                    }
                }
                // A page repeating already loaded users is treated as empty
                finalUsers = (count > 1) ? new ArrayList<org.VALNEVO.tweetcomb.tweet2.User>() : users;
                callback.onValue(finalUsers);
            }

            @Override
            public void failure(TwitterException exception) {
                page -= 1;
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void loadNewer(Callback<List<org.VALNEVO.tweetcomb.tweet2.User>> callback) {
        // A search by pages has no newer users; an empty answer ends a pull's loading row.
        callback.onValue(new ArrayList<org.VALNEVO.tweetcomb.tweet2.User>());
    }

    @Override
    public void clear() {
        loadedUsers.clear();
    }
}
