/*
 * Fetches a user's followers one cursor page at a time and delivers them as app User models
 * through the ValueObservable callback. Each request goes through followersService. On success the
 * response users are mapped with ApiUserMapper and the response's next cursor is stored in
 * nextCursor, which the following loadNextPage call reads. On failure ErrorMapper turns the
 * exception into a message for callback.onMessage instead of a value. loadFirstPage should
 * complete before loadNextPage so that nextCursor holds a real cursor.
 */
package org.VALNEVO.tweetcomb.profile.tabs;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.List;

import org.VALNEVO.tweetcomb.application.ResultCountProvider;
import org.VALNEVO.tweetcomb.fetching.UserFollowersService;
import org.VALNEVO.tweetcomb.fetching.UsersResponse;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;
import org.VALNEVO.tweetcomb.timeline.ErrorMapper;
import org.VALNEVO.tweetcomb.tweet.model.ApiUserMapper;
import org.VALNEVO.tweetcomb.tweet2.User;

/**
 * Pages through a user's followers by cursor. loadFirstPage starts from the beginning of the list;
 * loadNextPage continues from the last cursor received.
 */
public class FollowersLoader implements ValueObservable<List<User>> {

    private User user;
    private UserFollowersService followersService;
    /**
     * getResultCount is read on every request, so a changed result count applies from the next
     * page on.
     */
    private ResultCountProvider settings;

    /**
     * Null until a page has loaded. A failure leaves it unchanged, so the next loadNextPage call
     * asks for the same page again.
     */
    private Long nextCursor;

    public FollowersLoader(
            User user,
            UserFollowersService followersService,
            ResultCountProvider settings) {

        this.user = user;
        this.followersService = followersService;
        this.settings = settings;
    }

    @Override
    public void loadFirstPage(final Callback<List<User>> callback) {
        int pageSize = settings.getResultCount();
        // The cursor -1L asks for the start of the list, so any cursor already held is ignored
        // here and then replaced when the response arrives.
        followersService.followers(user.getId(), null, -1L, pageSize, true, true)
                .enqueue(new com.twitter.sdk.android.core.Callback<UsersResponse>() {
                    @Override
                    public void success(Result<UsersResponse> result) {
                        List<User> users = ApiUserMapper.toUsers(result.data.users);
                        // Overwriting the cursor here means reloading from the first page also
                        // restarts paging for later loadNextPage calls.
                        nextCursor = result.data.nextCursor;
                        callback.onValue(users);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        callback.onMessage(ErrorMapper.toErrorMessage(exception));
                    }
                });
    }

    @Override
    public void loadNextPage(final Callback<List<User>> callback) {
        int pageSize = settings.getResultCount();
        // nextCursor is read when the request is built, so this uses the cursor stored by the most
        // recent successful response.
        followersService.followers(user.getId(), null, nextCursor, pageSize + 1, true, true)
                .enqueue(new com.twitter.sdk.android.core.Callback<UsersResponse>() {
                    @Override
                    public void success(Result<UsersResponse> result) {
                        nextCursor = result.data.nextCursor;
                        List<User> users = ApiUserMapper.toUsers(result.data.users);
                        callback.onValue(users);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        callback.onMessage(ErrorMapper.toErrorMessage(exception));
                    }
                });
    }

    /**
     * Does nothing and never invokes the callback, so a caller asking for newer users gets no
     * reply.
     */
    @Override
    public void loadNewer(Callback<List<User>> callback) {
        // Ignored
    }

    /**
     * Does nothing, and nextCursor keeps its value.
     */
    @Override
    public void clear() {
        // Ignored
    }

}
