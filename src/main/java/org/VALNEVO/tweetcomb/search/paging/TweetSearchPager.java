/*
 * Runs a tweet search through Twitter Kit's SearchService and pages through the results with two
 * tweet-id cursors. loadFirstPage sets both cursors from the first non-empty answer. After that,
 * loadNextPage walks back from maxId and loadNewer walks forward from sinceId, and each moves only
 * its own cursor. Requests are enqueued, so tweets or error messages reach the caller's Callback
 * later, and the cursors change only inside those responses. The page size is read again from the
 * ResultCountProvider on every call.
 */
package org.VALNEVO.tweetcomb.search.paging;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Search;
import com.twitter.sdk.android.core.services.SearchService;

import java.util.List;

import org.VALNEVO.tweetcomb.application.ResultCountProvider;
import org.VALNEVO.tweetcomb.timeline.ErrorMapper;
import org.VALNEVO.tweetcomb.search.SearchQueryHolder;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;
import org.VALNEVO.tweetcomb.tweet.model.TweetParser;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

import retrofit2.Call;

/**
 * Pages search results by tweet id. loadFirstPage loads the first page, loadNextPage loads older
 * tweets and loadNewer loads newer ones.
 */
public class TweetSearchPager implements ValueObservable<List<Tweet>> {
    private SearchService           searchService;
    private SearchQueryHolder       search;
    /**
     * sinceId is the newest tweet id seen and maxId the oldest; both stay 0 until a page returns
     * at least one tweet.
     */
    private long                    sinceId, maxId;
    private ResultCountProvider     tweetCountSource;

    public TweetSearchPager(SearchQueryHolder           search,
                            SearchService               searchService,
                            ResultCountProvider         tweetCountSource) {
        this.search = search;
        this.searchService = searchService;
        this.tweetCountSource = tweetCountSource;
    }

    @Override
    public void loadFirstPage(final Callback<List<Tweet>> callback) {
        Call<Search>    call;
        int             limit = tweetCountSource.getResultCount();

        // The arguments by position are: the query, four unused filters, the count, one unused
        // filter, since_id, max_id, and include_entities set to true.
        call = searchService.tweets(
                search.getQuery(),
                null, null, null, null,
                limit,
                null, null, null,
                true
        );
        call.enqueue(new com.twitter.sdk.android.core.Callback<Search>() {
            @Override
            public void success(Result<Search> result) {
                List<Tweet>  tweets;

                tweets = TweetParser.parseTweets(result.data.tweets);
                // Results are taken as newest first, so the last tweet gives the oldest id and the
                // first gives the newest.
                if (tweets.size() > 0) {
                    maxId = tweets.get(tweets.size() - 1).getId();
                    sinceId = tweets.get(0).getId();
                }
                callback.onValue(tweets);
            }

            @Override
            public void failure(TwitterException exception) {
                // The exception becomes a message through ErrorMapper, and both cursors stay as
                // they were.
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void loadNextPage(final Callback<List<Tweet>> callback) {
        Call<Search>    call;
        int             limit = tweetCountSource.getResultCount();

        // One extra tweet is asked for because the boundary tweet comes back again. With a limit
        // of 20 and maxId 500, up to 21 tweets arrive, tweet 500 is dropped, and up to 20 older
        // ones remain.
        call = searchService.tweets(
                search.getQuery(),
                null, null, null, null,
                limit + 1,
                null, null, maxId,
                true
        );
        call.enqueue(new com.twitter.sdk.android.core.Callback<Search>() {
            @Override
            public void success(Result<Search> result) {
                List<Tweet>  tweets = TweetParser.parseTweets(result.data.tweets);

                // max_id is inclusive: the first result is the last tweet already loaded
                if (tweets.size() > 0) {
                    tweets.remove(0);
                }
                // An empty page keeps maxId, so the next call asks for the same range again.
                maxId = (tweets.size() > 0) ? tweets.get(tweets.size() - 1).getId() : maxId;
                callback.onValue(tweets);
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    @Override
    public void loadNewer(final Callback<List<Tweet>> callback) {
        Call<Search>    call;
        int             limit = tweetCountSource.getResultCount();

        // Only tweets newer than sinceId are asked for, with no extra count. Before any first
        // page, sinceId is still 0.
        call = searchService.tweets(
                search.getQuery(),
                null, null, null, null,
                limit,
                null, sinceId, null,
                true
        );
        call.enqueue(new com.twitter.sdk.android.core.Callback<Search>() {
            @Override
            public void success(Result<Search> result) {
                List<Tweet>  tweets = TweetParser.parseTweets(result.data.tweets);

                // Nothing is dropped here, unlike in loadNextPage. The first, newest tweet becomes
                // the new cursor, and an empty answer keeps the old one.
                sinceId = (tweets.size() > 0) ? tweets.get(0).getId() : sinceId;
                callback.onValue(tweets);
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    /**
     * Nothing is held here but the two ids, and clear leaves both as they are.
     */
    @Override
    public void clear() {

    }
}
