/*
 * Robolectric tests of searching. A query typed into the main screen's search box, a history
 * suggestion or a voice result each start SearchActivity with the query in the "search_query"
 * extra. The tweets and users tabs of that screen show only matches, load more on scroll and
 * refresh on pull. Each test seeds the static SERVER, signs in with signedIn (also used by
 * SavedSearchTest) and submits with submit. shownList picks the RecyclerView that is currently
 * visible, which is the list the paging checks act on.
 */
package org.VALNEVO.tweetcomb.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void submittedQueryOpensSearchScreenWithMatchingTweetsAndUsers() {
        // The tweet by zebrafan1 contains the query but that user's name does not, while
        // zxqkeeper's name does, so each tab should hold only one of them.
        SERVER.addUser("srch1", "Searcher One", false);
        SERVER.addUser("zebrafan1", "Zebra Fan", false);
        SERVER.postTweet("zebrafan1", "I saw a zebraxq today");
        SERVER.postTweet("srch1", "nothing to see");
        SERVER.addUser("zxqkeeper", "Zebraxq Keeper", false);
        MainActivity main = signedIn("srch1");
        submit(main, "zebraxq");

        SearchActivity search = TestApp.next(main, SearchActivity.class);
        View screen = search.getWindow().getDecorView();
        TestApp.waitFor(() -> TestApp.textView(screen, "I saw a zebraxq today") != null);
        // The toolbar title of the search screen is the submitted query.
        assertEquals("zebraxq", ((android.support.v7.widget.Toolbar) search.findViewById(R.id.toolbar)).getTitle().toString());
        assertNull(TestApp.textView(screen, "nothing to see"));

        // Switches to the users tab by clicking its title.
        TestApp.clickRow(TestApp.textView(screen, "Users"));
        TestApp.waitFor(() -> TestApp.textView(screen, "Zebraxq Keeper") != null);
        assertNull(TestApp.textView(screen, "Zebra Fan"));
    }

    @Test
    public void tweetsTabPagesOlderResultsOnScrollAndNewerOnPull() {
        SERVER.addUser("srch3", "Searcher Three", false);
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 23; i++) {
            SERVER.postTweet("srch3", "qpaging number " + i);
            // Each tweet is inserted at the front, so expected ends newest first: "qpaging number
            // 23" down to "qpaging number 1".
            expected.add(0, "qpaging number " + i);
        }
        MainActivity main = signedIn("srch3");
        submit(main, "qpaging");
        SearchActivity search = TestApp.next(main, SearchActivity.class);
        View screen = search.getWindow().getDecorView();
        TestApp.waitFor(() -> TestApp.textView(screen, "qpaging number 23") != null);

        RecyclerView list = TestApp.find(screen, RecyclerView.class);
        // Each pass scrolls far past the end, which makes the list ask for an older page. The loop
        // ends once the oldest tweet has arrived.
        TestApp.waitFor(() -> {
            list.scrollBy(0, 100_000);
            return TestApp.tweets(list).contains("qpaging number 1");
        });
        // The full list must equal all 23 in order, so pages join without gaps or repeats.
        assertEquals(expected, TestApp.tweets(list));

        SERVER.postTweet("srch3", "qpaging number 24");
        list.scrollTo(0, 0);
        // A pull from the top loads the tweet posted after the first load; it must come first,
        // followed by the earlier newest ones.
        TestApp.pullDown(search.findViewById(R.id.swipe_refresh_layout));
        TestApp.waitFor(() -> TestApp.tweets(list).contains("qpaging number 24"));
        assertEquals(Arrays.asList("qpaging number 24", "qpaging number 23", "qpaging number 22"), TestApp.tweets(list).subList(0, 3));
    }

    @Test
    public void usersTabPagesOlderResultsOnScrollAsksAFailedPageAgainAndEndsAPull() {
        SERVER.addUser("srch4", "Searcher Four", false);
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 23; i++) {
            SERVER.addUser("upage" + i, "Upage Person " + i, false);
            // Users are expected in the order they were added, unlike tweets.
            expected.add("Upage Person " + i);
        }
        MainActivity main = signedIn("srch4");
        submit(main, "upage");
        SearchActivity search = TestApp.next(main, SearchActivity.class);
        View screen = search.getWindow().getDecorView();
        TestApp.clickRow(TestApp.textView(screen, "Users"));
        TestApp.waitFor(() -> TestApp.textView(screen, "Upage Person 1") != null);
        // Makes the next users/search request fail with the message "Over capacity". The finally
        // block clears the refusal even if the wait fails, so later tests on the shared SERVER are
        // unaffected.
        SERVER.refuse("users/search", 503, 130, "Over capacity");
        try {
            shownList(screen).scrollBy(0, 100_000);
            // The server's message reaches the user as a toast.
            TestApp.waitFor(() -> "Over capacity".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } finally {
            SERVER.refuse("users/search", 0, 0, null);
        }
        // scrolling back and down again binds the rows anew on a device, which asks for the page again; a new layout here
        shownList(screen).setLayoutManager(new GridLayoutManager(screen.getContext(), 1, GridLayoutManager.VERTICAL, false));

        List<String> names = new ArrayList<>();
        // names is cleared on each pass, so it holds only the users shown after the latest scroll.
        // The loop ends when the last user appears.
        TestApp.waitFor(() -> {
            RecyclerView list = shownList(screen);
            list.scrollBy(0, 100_000);
            names.clear();
            for (View v : TestApp.all(list)) {
                if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("Upage Person")) {
                    names.add(((TextView) v).getText().toString());
                }
            }
            return names.contains("Upage Person 23");
        });
        // All 23 users in order shows that the failed page was asked for again and was neither
        // skipped nor repeated.
        assertEquals(expected, names);

        // a pull asks for newer users, which a search by pages has not: its loading row goes again
        TestApp.waitFor(() -> TestApp.find(shownList(screen), ProgressBar.class) == null);
        // The loading row, found as a ProgressBar, must show as soon as the pull starts and then
        // go once the pull ends.
        shownList(screen).scrollTo(0, 0);
        TestApp.pullDown(search.findViewById(R.id.swipe_refresh_layout));
        assertNotNull(TestApp.find(shownList(screen), ProgressBar.class));
        TestApp.waitFor(() -> TestApp.find(shownList(screen), ProgressBar.class) == null);
    }

    @Test
    public void historySuggestionAndVoiceResultOpenTheSearchScreen() {
        SERVER.addUser("srch2", "Searcher Two", false);
        // Registering an activity for RECOGNIZE_SPEECH makes the package manager report a speech
        // recognizer, which the voice button below relies on.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new android.content.pm.ActivityInfo();
        recognizer.activityInfo.packageName = "speech.app";
        recognizer.activityInfo.name = "speech.app.Recognizer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        MainActivity main = signedIn("srch2");
        View searchView = main.findViewById(R.id.search_view);

        submit(main, "kiwi pie");
        assertEquals("kiwi pie", TestApp.next(main, SearchActivity.class).getIntent().getStringExtra("search_query"));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.search_item));
        ListView suggestions = TestApp.find(searchView, ListView.class);
        // The earlier query becomes the first history suggestion; clicking it hides the search box
        // and starts a search for it.
        assertEquals("kiwi pie", suggestions.getAdapter().getItem(0));
        suggestions.performItemClick(null, 0, 0);
        assertFalse(searchView.getVisibility() == View.VISIBLE);
        assertEquals("kiwi pie", TestApp.next(main, SearchActivity.class).getIntent().getStringExtra("search_query"));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.search_item));
        // A long click on a suggestion removes it from the history, leaving the adapter empty.
        suggestions.getOnItemLongClickListener().onItemLongClick(suggestions, null, 0, 0);
        assertEquals(0, suggestions.getAdapter().getCount());
        ImageButton mic = null;
        // The mic is taken to be the last clickable ImageButton in the search box's view order.
        for (View v : TestApp.all(searchView)) {
            if (v instanceof ImageButton && v.hasOnClickListeners()) {
                mic = (ImageButton) v;
            }
        }
        mic.performClick();
        // The started-for-result intent is answered with a recognizer result list whose entry
        // becomes the query.
        Intent voice = shadowOf(main).getNextStartedActivityForResult().intent;
        ArrayList<String> results = new ArrayList<>();
        results.add("mango");
        shadowOf(main).receiveResult(voice, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        assertEquals("mango", TestApp.next(main, SearchActivity.class).getIntent().getStringExtra("search_query"));
    }

    /** Opens the search box on the main screen, types the query and submits it. */
    private static void submit(MainActivity main, String query) {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.search_item));
        EditText input = TestApp.find(main.findViewById(R.id.search_view), EditText.class);
        input.setText(query);
        // Submitting goes through the keyboard's search action, not a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Returns the last RecyclerView, in TestApp.all order, that is on screen, or null if there is
     * none; callers look it up again each time.
     */
    private static RecyclerView shownList(View screen) {
        RecyclerView list = null;
        for (View v : TestApp.all(screen)) {
            if (v instanceof RecyclerView && v.isShown()) {
                list = (RecyclerView) v;
            }
        }
        return list;
    }

    /**
     * Sign-in is taken as complete once the drawer header's account name view exists.
     */
    static MainActivity signedIn(String screenName) {
        MainActivity main = TestApp.signIn(screenName, MainActivity.class);
        TestApp.waitFor(() -> main.findViewById(R.id.active_account_name) != null);
        return main;
    }
}
