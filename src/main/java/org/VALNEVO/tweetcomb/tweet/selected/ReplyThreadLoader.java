/*
 * Builds reply chains under a tweet. Each direct reply starts its own chain. Each chain is then
 * grown by fetching the replies to its last tweet and appending the first one, until a lookup
 * finds none. One ReplyFinder is shared by every lookup in a loadChains call, so its caches serve
 * all the chains. The callback fires once: either at once with an empty list, or when the count of
 * finished chains reaches the number of chains.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import com.twitter.sdk.android.core.services.SearchService;
import com.twitter.sdk.android.core.services.StatusesService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.VALNEVO.tweetcomb.tweet2.Tweet;

class ReplyThreadLoader {
    /**
     * Chains are collected here and returned to the caller as this same list object.
     */
    private final List<TweetList> chains = new CopyOnWriteArrayList<>();
    private final StatusesService statusesService;
    private final SearchService searchService;

    public ReplyThreadLoader(StatusesService statusesService, SearchService searchService) {
        this.statusesService = statusesService;
        this.searchService = searchService;
    }

    public void loadChains(Tweet tweet, final ThreadsCallback callback) {
        final ReplyFinder finder = new ReplyFinder();
        startChains(tweet, statusesService, searchService, callback, finder);
    }

    private void startChains(Tweet tweet, final StatusesService statusesService, final SearchService searchService,
                             final ThreadsCallback callback, final ReplyFinder finder) {
        finder.fetchReplies(tweet, statusesService, searchService, new TweetListCallback() {
            @Override
            public void onLoaded(List<Tweet> tweets) {
                // With no direct replies, no chain would ever finish and the completion check
                // would never run. So the empty result is reported here instead.
                if (tweets.isEmpty()) {
                    callback.onThreadsLoaded(new ArrayList<TweetList>());
                    return;
                }
                for (Tweet tweet : tweets) {
                    List<Tweet> tweetList = new ArrayList<>();
                    tweetList.add(tweet);
                    chains.add(new TweetList(tweetList));
                }
                // The total is fixed before any chain starts, so the completion check compares
                // against the final number and not a growing one.
                chainCount = chains.size();
                for (TweetList chain : chains) {
                    extendChains(chain, statusesService, searchService, finder, callback);
                }
            }
        });
    }

    private int chainCount = 0;
    /**
     * Counts chains whose last lookup found no reply. Each chain adds exactly one when it ends.
     */
    private int completedChains = 0;

    // Follows a chain one reply at a time; reports all chains once every chain has run out of replies.
    private void extendChains(final TweetList chain, final StatusesService statusesService, final SearchService searchService,
                              final ReplyFinder finder, final ThreadsCallback callback) {
        fetchNextReply(chain, statusesService, searchService, finder, new SingleTweetCallback() {
            @Override
            public void onTweetLoaded(Tweet tweet) {
                if (tweet == null) {
                    completedChains++;
                    // For example, with three chains the report happens when the third chain to
                    // run out arrives, whichever order they finish in.
                    if (completedChains == chainCount) {
                        callback.onThreadsLoaded(chains);
                    }
                    return;
                }
                chain.getTweets().add(tweet);
                // Each found reply triggers the next lookup from inside the callback. The chain
                // grows one request at a time, never in parallel within a chain.
                extendChains(chain, statusesService, searchService, finder, callback);
            }
        });
    }

    private void fetchNextReply(final TweetList chain, final StatusesService statusesService, final SearchService searchService,
                                final ReplyFinder finder, final SingleTweetCallback callback) {
        // The lookup starts from the chain's current last tweet, so each step goes one level
        // deeper.
        finder.fetchReplies(chain.getTweets().get(chain.getTweets().size() - 1), statusesService, searchService, new TweetListCallback() {
            @Override
            public void onLoaded(List<Tweet> tweets) {
                if (tweets.isEmpty()) {
                    callback.onTweetLoaded(null);
                    return;
                }
                // Only the first reply is followed. Other replies to the same tweet are not added
                // to this chain or to any other.
                callback.onTweetLoaded(tweets.get(0));
            }
        });
    }

    interface SingleTweetCallback{
        void onTweetLoaded(Tweet tweet);
    }

    interface TweetListCallback {
        void onLoaded(List<Tweet> tweets);
    }
}
