/*
 * Drives MainActivity under Robolectric after signing a user into SERVER, and reads the shown
 * tweet texts through bodies(). The tests cover newest-first listing, paging by scrolling,
 * pull-to-refresh with the new-tweets badge, and switching streaming on and off. They also cover
 * the error panel, the toast and the retry buttons, and the rate-limit message. Each test that
 * makes SERVER refuse statuses/home_timeline resets that refusal in finally, so later tests get
 * normal answers.
 */
package org.VALNEVO.tweetcomb.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The main screen's home timeline, from sign-in, on tweets made on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    @Test
    public void listsNewestFirstRefreshesNewerWithBadgeAndScrollsToOlder() throws IOException {
        // Six a page: the first page reaches past the screen, so no older page lands while the pull
        // runs (its layout pass at the top would reset the badge's count).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("no_results_preference", "6").commit();
        // Twelve tweets: those with i % 3 == 1 (1, 4, 7, 10) are by tlme and the rest by tlfriend.
        // Inserting at index 0 leaves texts newest first, from "tl tweet 12" down to "tl tweet 1".
        // last ends as tweet 12's id (12 % 3 == 0, so tlfriend wrote it).
        SERVER.addUser("tlme", "Reader", false);
        SERVER.addUser("tlfriend", "Friend One", false);
        SERVER.addUser("tlfan", "Fan", false);
        SERVER.follow("tlme", "tlfriend");
        List<String> texts = new ArrayList<>();
        long last = 0;
        for (int i = 1; i <= 12; i++) {
            texts.add(0, "tl tweet " + i);
            last = SERVER.postTweet(i % 3 == 1 ? "tlme" : "tlfriend", "tl tweet " + i);
        }
        // tlfan likes tweet 12, which gives the top card the favorite count of "1" asserted below;
        // tlfan is not followed, so only the count changes.
        TestApp.answer("tlfan", "POST", "favorites/create", "id=" + last);

        MainActivity main = TestApp.signIn("tlme", MainActivity.class);
        ViewGroup list = main.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> !bodies(list).isEmpty());
        View top = list.getChildAt(0);
        assertEquals("Friend One", TestApp.text(top, R.id.tweet_name));
        assertEquals("@tlfriend", TestApp.text(top, R.id.tweet_handle));
        assertEquals("tl tweet 12", TestApp.text(top, R.id.tweet_body));
        assertEquals("1", TestApp.text(top, R.id.favorite_count));
        assertEquals("0", TestApp.text(top, R.id.retweet_count));
        // The rows shown must be a leading slice of texts. The next assertion makes sure not all
        // 12 are loaded, so the scrolling later is what brings in the older pages.
        assertEquals(texts.subList(0, bodies(list).size()), bodies(list));
        assertTrue(bodies(list).size() < texts.size());

        SERVER.postTweet("tlfriend", "tl tweet 13");
        TestApp.pullDown(main.findViewById(R.id.swipe_refresh_layout));
        TestApp.waitFor(() -> bodies(list).contains("tl tweet 13"));
        assertEquals("tl tweet 13", bodies(list).get(0));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The badge counts the tweets the refresh added, here just tweet 13.
        TestApp.waitFor(() -> toolbar.getMenu().findItem(R.id.badge).isVisible());
        MenuItem badge = toolbar.getMenu().findItem(R.id.badge);
        assertEquals("1", ((TextView) badge.getActionView().findViewById(R.id.notif_count)).getText().toString());

        // Tweet 13 goes to the front of texts so that the final comparison covers all 13 tweets.
        texts.add(0, "tl tweet 13");
        // Tapping the count hides the badge; the list must still start with the newest tweets, in
        // order.
        badge.getActionView().findViewById(R.id.notif_count).performClick();
        TestApp.waitFor(() -> !bodies(list).isEmpty());
        assertEquals(texts.subList(0, bodies(list).size()), bodies(list));
        assertFalse(toolbar.getMenu().findItem(R.id.badge).isVisible());
        // At most 20 scrolls, each waiting up to 300 ms or until "tl tweet 1" appears. This bounds
        // the loop if the older pages stop coming.
        for (int i = 0; i < 20 && !bodies(list).contains("tl tweet 1"); i++) {
            list.scrollBy(0, 100_000);
            long until = System.currentTimeMillis() + 300;
            TestApp.waitFor(() -> System.currentTimeMillis() > until || bodies(list).contains("tl tweet 1"));
        }
        // All 13 tweets in order: no gap and no duplicate across the refreshed page and the older
        // pages.
        assertEquals(texts, bodies(list));
    }

    @Test
    public void streamingPutsAFollowedUsersNewTweetOnTop() {
        SERVER.addUser("tlstream", "Streamer", false);
        SERVER.addUser("tlposter", "Poster", false);
        SERVER.follow("tlstream", "tlposter");
        SERVER.postTweet("tlposter", "before the stream");
        MainActivity main = TestApp.signIn("tlstream", MainActivity.class);
        ViewGroup list = main.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> !bodies(list).isEmpty());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Turning streaming on disables swipe-to-refresh. The fixed 1.5 s wait comes before the
        // post, so the tweet is made after the stream has had time to open.
        toolbar.getMenu().performIdentifierAction(R.id.stream, 0);
        assertFalse(main.findViewById(R.id.swipe_refresh_layout).isEnabled());
        long until = System.currentTimeMillis() + 1500;
        TestApp.waitFor(() -> System.currentTimeMillis() > until);

        SERVER.postTweet("tlposter", "live from the stream");
        TestApp.waitFor(() -> bodies(list).size() == 2);
        assertEquals(List.of("live from the stream", "before the stream"), bodies(list));
        // The same menu item turns streaming off again and re-enables the refresh gesture.
        toolbar.getMenu().performIdentifierAction(R.id.stream, 0);
        assertTrue(main.findViewById(R.id.swipe_refresh_layout).isEnabled());
    }

    @Test
    public void serverErrorsShowInThePanelOrAToastAndRetryReloads() {
        SERVER.addUser("tlerror", "Refused", false);
        // A 503 answer with error code 130 and the message "Over capacity". The panel shows that
        // message text as it is.
        SERVER.refuse("statuses/home_timeline", 503, 130, "Over capacity");
        try {
            MainActivity main = TestApp.signIn("tlerror", MainActivity.class);
            View panel = main.findViewById(R.id.error_message_view);
            TestApp.waitFor(() -> panel.getVisibility() == View.VISIBLE);
            assertEquals("Over capacity", ((TextView) main.findViewById(R.id.error_message_textView)).getText().toString());

            // refuse with 0, 0 and null clears the refusal. Since tlerror has no tweets yet, the
            // retry shows the empty view and hides the error panel as INVISIBLE.
            SERVER.refuse("statuses/home_timeline", 0, 0, null);
            main.findViewById(R.id.error_retry_button).performClick();
            View empty = main.findViewById(R.id.empty_view);
            TestApp.waitFor(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.INVISIBLE, panel.getVisibility());

            SERVER.postTweet("tlerror", "after the retry");
            // The empty view's own retry loads the tweet posted just before, and the empty view
            // hides.
            main.findViewById(R.id.empty_retry_button).performClick();
            ViewGroup list = main.findViewById(R.id.recycler_view);
            TestApp.waitFor(() -> !bodies(list).isEmpty());
            assertEquals(List.of("after the retry"), bodies(list));
            assertEquals(View.INVISIBLE, empty.getVisibility());

            // With rows already shown, a failed refresh reports through a toast instead of the
            // panel, and the one existing row stays.
            SERVER.refuse("statuses/home_timeline", 503, 130, "Over capacity");
            TestApp.pullDown(main.findViewById(R.id.swipe_refresh_layout));
            // String.valueOf turns a null latest-toast text into "null", so the check is safe to
            // poll before any toast appears.
            TestApp.waitFor(() -> "Over capacity".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals(1, list.getChildCount());
            assertEquals(List.of("after the retry"), bodies(list));
        } finally {
            SERVER.refuse("statuses/home_timeline", 0, 0, null);
        }
    }

    @Test
    public void rateLimitAnswerShowsTheTimeToWait() {
        SERVER.addUser("tllimit", "Limited", false);
        SERVER.refuse("statuses/home_timeline", 429, 88, "Rate limit exceeded");
        try {
            MainActivity main = TestApp.signIn("tllimit", MainActivity.class);
            TestApp.waitFor(() -> main.findViewById(R.id.error_message_view).getVisibility() == View.VISIBLE);
            String message = ((TextView) main.findViewById(R.id.error_message_textView)).getText().toString();
            // The pattern accepts 890 to 899 seconds, so the check does not depend on how many
            // seconds pass before the message is drawn.
            assertTrue(message, message.matches("Rate Limit Exhausted\\n\\nTry again in: 89\\d seconds"));
        } finally {
            SERVER.refuse("statuses/home_timeline", 0, 0, null);
        }
    }

    /** The texts of the tweet rows, top to bottom. */
    static List<String> bodies(ViewGroup list) {
        // Children with no tweet_body view are skipped, so only tweet rows are counted.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView body = list.getChildAt(i).findViewById(R.id.tweet_body);
            if (body != null) {
                out.add(body.getText().toString());
            }
        }
        return out;
    }
}
