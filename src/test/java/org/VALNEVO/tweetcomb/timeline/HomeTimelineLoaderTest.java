/*
 * Checks the home timeline loader against the in-process SERVER. Each test signs a user in and
 * waits until the main screen's first load has filled the home timeline store. It then builds a
 * second loader over the same data stores, clears it, and gathers every page the loader delivers
 * through a Callback. The collector turns any message callback into an AssertionError instead of a
 * page. Pages are compared by tweet id, in list order, newest first.
 */
package org.VALNEVO.tweetcomb.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.preference.PreferenceManager;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ServiceLocator;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;
import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The home timeline loader's pages and tweets, from the server's JSON and from the cache, carry what the getters say. */
@RunWith(RobolectricTestRunner.class)
public class HomeTimelineLoaderTest {

    @Test
    public void pagesOfThePreferredSizeGoOlderAndNewerWithoutDuplicates() {
        // The page size is read from this string preference; "2" splits five tweets into pages of
        // 2, 2 and 1. commit() writes it synchronously, so it is already set when sign-in happens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("no_results_preference", "2").commit();
        SERVER.addUser("pgme", "Pager", false);
        // Six slots so that ids[1] to ids[5] line up with the tweet numbers; ids[0] stays 0 and is
        // never asserted.
        long[] ids = new long[6];
        for (int i = 1; i <= 5; i++) {
            ids[i] = SERVER.postTweet("pgme", "page tweet " + i);
        }
        MainActivity main = TestApp.signIn("pgme", MainActivity.class);
        ServiceLocator locator = AppContextKt.getServiceLocator(main);
        // the main screen's own first load is saved before this loader starts from an empty store
        TestApp.waitFor(() -> locator.getDataStores().getHomeTimeline().count() == 2);
        HomeTimelineLoader loader = locator.getTimelineFactory().createHomeTimelineLoader(locator.getDataStores());
        // clear() runs only after the waitFor above, so the main screen's own save cannot refill
        // the store behind the loader.
        loader.clear();
        List<List<Tweet>> pages = new ArrayList<>();
        Callback<List<Tweet>> collect = collector(pages);

        loader.loadFirstPage(collect);
        TestApp.waitFor(() -> pages.size() == 1);
        loader.loadNextPage(collect);
        TestApp.waitFor(() -> pages.size() == 2);
        // The third page holds only ids[1], the oldest tweet; this fourth request goes past it and
        // still has to answer with an empty page, because the wait needs a fourth entry.
        loader.loadNextPage(collect);
        TestApp.waitFor(() -> pages.size() == 3);
        loader.loadNextPage(collect);
        TestApp.waitFor(() -> pages.size() == 4);
        // Posted only after all paging is done, so loadNewer must return just this tweet; the
        // one-element assertion shows none of the five loaded tweets comes back a second time.
        long newest = SERVER.postTweet("pgme", "page tweet 6");
        loader.loadNewer(collect);
        TestApp.waitFor(() -> pages.size() == 5);

        assertEquals(List.of(ids[5], ids[4]), idsOf(pages.get(0)));
        assertEquals(List.of(ids[3], ids[2]), idsOf(pages.get(1)));
        assertEquals(List.of(ids[1]), idsOf(pages.get(2)));
        assertEquals(List.of(), idsOf(pages.get(3)));
        assertEquals(List.of(newest), idsOf(pages.get(4)));
    }

    /**
     * Keeps the page's order, so the assertions check both which tweets arrived and their
     * newest-first order.
     */
    private static List<Long> idsOf(List<Tweet> page) {
        List<Long> ids = new ArrayList<>();
        page.forEach(t -> ids.add(t.getId()));
        return ids;
    }

    /**
     * onValue appends pages in the order they arrive; the tests poll the list's size with waitFor
     * to know when a load has finished.
     */
    private static Callback<List<Tweet>> collector(List<List<Tweet>> pages) {
        return new Callback<List<Tweet>>() {
            @Override
            public void onValue(List<Tweet> value) {
                pages.add(value);
            }

            @Override
            public void onMessage(MessageProvider message) {
                throw new AssertionError(message.getMessage());
            }
        };
    }

    /**
     * The timeline holds four entries, newest first: the quote, the author's reply, ldme's
     * retweet, then the original. The like and the retweet both come from ldme, who is the user
     * signed in.
     */
    @Test
    public void parsedAndCachedTweetsCarryTheServersIdsCountsFlagsReplyAndQuote() throws IOException {
        SERVER.addUser("ldme", "Loader Me", false);
        SERVER.addUser("ldauthor", "Loader Author", false);
        SERVER.follow("ldme", "ldauthor");
        long original = SERVER.postTweet("ldauthor", "the original");
        TestApp.answer("ldme", "POST", "favorites/create", "id=" + original);
        TestApp.answer("ldme", "POST", "statuses/retweet/" + original, "");
        TestApp.answer("ldauthor", "POST", "statuses/update", "status=a+reply&in_reply_to_status_id=" + original);
        long quote = SERVER.postTweet("ldauthor", "a quote https://twitter.com/ldauthor/status/" + original);
        MainActivity main = TestApp.signIn("ldme", MainActivity.class);

        ServiceLocator locator = AppContextKt.getServiceLocator(main);
        // the main screen's own first load is saved before this loader starts from an empty store
        TestApp.waitFor(() -> locator.getDataStores().getHomeTimeline().count() == 4);
        HomeTimelineLoader loader = locator.getTimelineFactory().createHomeTimelineLoader(locator.getDataStores());
        loader.clear();
        List<List<Tweet>> pages = new ArrayList<>();
        Callback<List<Tweet>> collect = collector(pages);
        loader.loadFirstPage(collect);
        TestApp.waitFor(() -> pages.size() == 1);
        // No waitFor follows this call: the second first-page load must deliver at once from what
        // the first one cached. The loop below therefore checks the parsed page and the cached
        // page against the same values.
        loader.loadFirstPage(collect);
        assertEquals(2, pages.size());

        for (List<Tweet> page : pages) {
            assertEquals(4, page.size());
            Tweet quoteTweet = page.get(0), reply = page.get(1), retweet = page.get(2), originalTweet = page.get(3);
            assertEquals(quote, quoteTweet.getId());
            assertEquals(original, quoteTweet.getQuotedTweetId());
            assertEquals("the original", quoteTweet.getQuotedStatus().getText());
            // The status URL that makes the quote is removed from the shown text; the text is also
            // the failure message.
            assertFalse(quoteTweet.getText(), quoteTweet.getText().contains("twitter.com"));
            assertEquals(original, reply.getInReplyToStatusId());
            assertEquals("a reply", reply.getText());
            assertEquals(original, retweet.getRetweetedStatus().getId());
            assertEquals("Loader Me", retweet.getUser().getName());
            assertEquals("Loader Author", retweet.getRetweetedStatus().getUser().getName());
            assertEquals(original, originalTweet.getId());
            // 0 is the value for "not a reply".
            assertEquals(0, originalTweet.getInReplyToStatusId());
            assertNull(originalTweet.getQuotedStatus());
            // Both counts of 1 come from ldme's like and retweet. Because ldme is the signed-in
            // user, isFavorited and isRetweeted are also true.
            assertEquals(1, originalTweet.getFavoriteCount());
            assertEquals(1, originalTweet.getRetweetCount());
            assertTrue(originalTweet.isFavorited());
            assertTrue(originalTweet.isRetweeted());
        }
    }
}
