/*
 * Supplies the sections of the selected-tweet screen in three loads. The first page has the tweet,
 * then a retweeter section, then an article for its first link. The newer items are the thread the
 * tweet belongs to. The next page is the reply chains, longest first, under a "Replies" title.
 * Each load builds new sections and passes them to the callback, and clear does nothing.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import com.twitter.sdk.android.core.services.SearchService;
import com.twitter.sdk.android.core.services.StatusesService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.VALNEVO.tweetcomb.cast.CastSessionManager;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.tweet2.User;

public class TweetSectionsProvider implements ValueObservable<List<StreamSection>> {

    private final Tweet tweet;
    private final StatusesService statusesService;
    private final SearchService searchService;
    /**
     * This is the id for the "Retweeted by" title. It is raised before each "Replies" title, so
     * those titles get 56, then 57, and so on.
     */
    private long headerId = 55;
    private SelectedTweetCallbacks callbacks;
    private CastSessionManager castSessionManager;

    public TweetSectionsProvider(Tweet tweet, StatusesService statusesService, SearchService searchService, SelectedTweetCallbacks callbacks, CastSessionManager castSessionManager) {
        this.tweet = tweet;
        this.statusesService = statusesService;
        this.searchService = searchService;
        this.callbacks = callbacks;
        this.castSessionManager = castSessionManager;
    }

    @Override
    public void loadFirstPage(Callback<List<StreamSection>> callback) {

        List<StreamSection> streamSections = new ArrayList<>();
        // Only the selected tweet gets the main callbacks. Every other tweet section uses the
        // listed ones.
        streamSections.add(new TweetFactory(tweet, callbacks.getMainDeletedCallback(), callbacks.getMainBlockedCallback(), castSessionManager));

        if (tweet.getRetweetedStatus() != null) {
            streamSections.add(new TitleItemFactory("Retweeted by", headerId));
            // For a retweet, the wrapping tweet's own user is the one shown as the retweeter.
            User retweetedBy = tweet.getUser();
            streamSections.add(new UserStreamFactory(retweetedBy));
        }

        if (tweet.getUrls() != null && !tweet.getUrls().isEmpty()) {
            // Only the first link gets an article section.
            streamSections.add(new ArticleItemFactory(tweet.getUrls().get(0), callbacks.getListedDeletedCallback()));
        }
        callback.onValue(streamSections);
    }

    @Override
    public void loadNextPage(Callback<List<StreamSection>> callback) {
        // A new loader is made on each call, so no chains or cached replies carry over from an
        // earlier load.
        ReplyThreadLoader replyThreadLoader = new ReplyThreadLoader(statusesService, searchService);

        replyThreadLoader.loadChains(tweet, new ThreadsCallback() {
            @Override
            public void onThreadsLoaded(List<TweetList> chains) {
                List<StreamSection> streamSections = new ArrayList<>();
                List<TweetList> tweetLists = new ArrayList<>();
                tweetLists.addAll(chains);

                // Longest reply chains first
                Collections.sort(tweetLists, new Comparator<TweetList>() {
                    @Override
                    public int compare(TweetList o1, TweetList o2) {
                        return compareChains(o1, o2);
                    }

                    public int compareChains(TweetList chain1, TweetList chain2) {
                        // Sorts in descending order of length. For example, chains of 1, 3 and 2
                        // tweets come out as 3, 2, 1. Collections.sort is stable, so chains of
                        // equal length keep the order the loader gave them.
                        return chain1.getTweets().size() > chain2.getTweets().size() ? -1 :
                                chain1.getTweets().size() < chain2.getTweets().size() ? 1 : 0;
                    }
                });

                if (!tweetLists.isEmpty()) {
                    streamSections.add(new TitleItemFactory("Replies", ++headerId));
                }

                for (TweetList tweetList : tweetLists) {

                    // A lone reply is shown as a normal listed tweet. Every tweet of a longer
                    // chain is wrapped, so the chain reads as one thread.
                    if (tweetList.getTweets().size() == 1) {
                        Tweet tweet = tweetList.getTweets().get(0);
                        streamSections.add(new SelectedTweetFactory(tweet, callbacks.getListedDeletedCallback(), callbacks.getListedBlockedCallback(), castSessionManager));

                    } else {
                        for (Tweet tweet : tweetList.getTweets()) {
                            streamSections.add(new WrappedTweetFactory(tweet, callbacks.getListedDeletedCallback(), callbacks.getListedBlockedCallback(), castSessionManager));
                        }
                    }
                }
                callback.onValue(streamSections);

            }
        });
    }

    @Override
    public void loadNewer(Callback<List<StreamSection>> callback) {

        TweetThreadLoader tweetLoader = new TweetThreadLoader(statusesService);

        tweetLoader.loadThread(tweet, new ThreadCallback() {
            @Override
            public void onTweetsLoaded(List<Tweet> tweets) {
                // The reversal is done in place on the list the loader passed in.
                Collections.reverse(tweets);
                List<StreamSection> streamSections = new ArrayList<>();
                for (Tweet tweet : tweets) {
                    // Thread tweets get the listed callbacks, the same as replies.
                    streamSections.add(new SelectedTweetFactory(tweet, callbacks.getListedDeletedCallback(), callbacks.getListedBlockedCallback(), castSessionManager));
                }
                callback.onValue(streamSections);
            }
        });
    }

    @Override
    public void clear() {

    }
}
