/*
 * Robolectric tests of the single-tweet screen, SelectedTweetActivity. Each test adds its own
 * users and, where needed, tweets and replies to the shared test server SERVER. It then reaches
 * the screen in one of two ways: a status link handed to LoginActivity as an ACTION_VIEW intent
 * after sign-in, or a tap in MainActivity's timeline. Each test waits with TestApp.waitFor until
 * the asynchronous loads show, then reads the screen through texts() or TestApp.dump. Menu actions
 * go through choose() on a card found by card(). Some outcomes are checked again by calling the
 * server's API as the signed-in user.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import static org.VALNEVO.tweetcomb.TestApp.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The h3000dp qualifier gives a screen 3000dp tall, so that a whole thread of cards fits on screen
 * at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class SelectedTweetTest {

    @Test
    public void statusLinkShowsAncestorAboveAndRepliesBelow() throws Exception {
        SERVER.addUser("det_a", "Det A", false);
        SERVER.addUser("det_b", "Det B", false);
        long root = SERVER.postTweet("det_a", "root of the thread");
        long middle = reply("det_b", "@det_a middle tweet", root);
        long firstReply = reply("det_a", "@det_b first reply", middle);
        // This reply makes the chain under the first reply two tweets long, against one for the
        // lone reply, which is why the expected order puts that chain ahead even though the lone
        // reply was posted later.
        reply("det_b", "@det_a chain continues", firstReply);
        reply("det_a", "@det_b lone reply", middle);
        TestApp.signIn("det_b", MainActivity.class);
        // The link names det_b, the middle tweet's author, and goes through LoginActivity;
        // TestApp.next then gives the SelectedTweetActivity the test expects it to start.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/det_b/status/" + middle))).setup().get();
        SelectedTweetActivity detail = TestApp.next(login, SelectedTweetActivity.class);
        // Waiting on the lone reply, the last row expected, lets the comparison run only once the
        // final row is present.
        TestApp.waitFor(() -> TestApp.dump(detail.getWindow().getDecorView(), "").contains("lone reply"));
        // the ancestor above the tweet; below, the longest reply chain first, then the lone reply
        assertEquals(List.of("root of the thread", "@det_a middle tweet", "Replies", "@det_b first reply",
                "@det_a chain continues", "@det_b lone reply"), texts(detail.getWindow().getDecorView()));
    }

    @Test
    public void ancestorsShownUpToADeletedTweet() throws Exception {
        SERVER.addUser("det_gone", "Det Gone", false);
        long root = SERVER.postTweet("det_gone", "soon deleted");
        long middle = reply("det_gone", "@det_gone still here", root);
        long leaf = reply("det_gone", "@det_gone the leaf", middle);
        // The root is deleted only after both replies exist, so the middle tweet still replies to
        // an id the server no longer has.
        TestApp.api("det_gone", "POST", "statuses/destroy/" + root, "");
        TestApp.signIn("det_gone", MainActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/det_gone/status/" + leaf))).setup().get();
        View screen = TestApp.next(login, SelectedTweetActivity.class).getWindow().getDecorView();
        // once the loading rows are gone: the walk up stopped at the deleted root
        TestApp.waitFor(() -> texts(screen).size() == 2 && !TestApp.dump(screen, "").contains("ProgressBar\n"));
        // No Replies title is expected, as the leaf has no replies, and the deleted root adds no
        // row.
        assertEquals(List.of("@det_gone still here", "@det_gone the leaf"), texts(screen));
    }

    @Test
    public void tappedRetweetShowsRetweeterAndArticle() throws Exception {
        // Port 0 lets the system pick a free loopback port; the tweet's link below is built from
        // the port actually bound.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/story", ex -> {
            byte[] page = "<html><body><p>The whole story.</p></body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        site.start();
        SERVER.addUser("det_me", "Det Me", false);
        SERVER.addUser("det_writer", "Det Writer", false);
        SERVER.addUser("det_fan", "Det Fan", false);
        // det_me follows det_fan, not det_writer, so det_writer's tweet reaches det_me's timeline
        // through det_fan's retweet.
        SERVER.follow("det_me", "det_fan");
        long story = SERVER.postTweet("det_writer", "read http://127.0.0.1:" + site.getAddress().getPort() + "/story");
        TestApp.api("det_fan", "POST", "statuses/retweet/" + story, "");
        MainActivity main = TestApp.signIn("det_me", MainActivity.class);
        TestApp.waitFor(() -> main.findViewById(R.id.tweet_container) != null);

        // findViewById returns the first tweet_container in the view tree, the top card, which the
        // test expects to be the retweet.
        main.findViewById(R.id.tweet_container).performClick();
        SelectedTweetActivity detail = TestApp.next(main, SelectedTweetActivity.class);
        // The page text appearing shows the linked page was fetched. Both assertions read one
        // dump, which is also the failure message, so a mismatch prints the whole screen.
        TestApp.waitFor(() -> TestApp.dump(detail.getWindow().getDecorView(), "").contains("The whole story."));
        String screen = TestApp.dump(detail.getWindow().getDecorView(), "");
        assertTrue(screen, screen.contains("#title \"Retweeted by\""));
        assertTrue(screen, screen.contains("#user_tweet_name \"Det Fan\""));
        site.stop(0);
    }

    @Test
    public void articleCardIsDroppedWhenThePageHasNoArticle() throws Exception {
        // The latch holds the page's answer back so the article card can be seen while it is still
        // loading. Without it, the page might answer before the first wait and the card could be
        // gone before it is ever checked.
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/gallery", ex -> {
            try {
                // This blocks the server's handler thread, not the test thread, until countDown
                // below.
                answer.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // A page holding only an image gives no article, so the test expects the card to be
            // removed once this answer arrives.
            byte[] page = "<html><body><img src=x></body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        site.start();
        SERVER.addUser("det_pics", "Det Pics", false);
        long tweet = SERVER.postTweet("det_pics", "pictures http://127.0.0.1:" + site.getAddress().getPort() + "/gallery");
        TestApp.signIn("det_pics", MainActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/det_pics/status/" + tweet))).setup().get();
        View screen = TestApp.next(login, SelectedTweetActivity.class).getWindow().getDecorView();
        TestApp.waitFor(() -> screen.findViewById(R.id.article) != null);

        answer.countDown();
        TestApp.waitFor(() -> screen.findViewById(R.id.article) == null);
        // One text, the tweet body, is left: the dropped card leaves nothing behind, and there is
        // no Replies title because the tweet has no replies.
        assertEquals(1, texts(screen).size());
        site.stop(0);
    }

    @Test
    public void deletingAReplyDropsItsCardAndDeletingTheTweetCloses() throws Exception {
        SERVER.addUser("det_own", "Det Own", false);
        long mine = SERVER.postTweet("det_own", "my thought");
        long more = reply("det_own", "@det_own one more thing", mine);
        TestApp.signIn("det_own", MainActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/det_own/status/" + mine))).setup().get();
        SelectedTweetActivity detail = TestApp.next(login, SelectedTweetActivity.class);
        View screen = detail.getWindow().getDecorView();
        TestApp.waitFor(() -> texts(screen).contains("@det_own one more thing"));
        // the author's own reply, in both the author's timeline and the search, shown once
        assertEquals(List.of("my thought", "Replies", "@det_own one more thing"), texts(screen));

        // Deleting the reply must drop only its card; the screen stays open because the selected
        // tweet still exists.
        choose(card(screen, "@det_own one more thing"), R.id.delete_tweet);
        TestApp.waitFor(() -> !texts(screen).contains("@det_own one more thing"));
        assertEquals(List.of("my thought", "Replies"), texts(screen));
        assertFalse(detail.isFinishing());
        // Deleting the selected tweet itself is expected to close the screen.
        choose(card(screen, "my thought"), R.id.delete_tweet);
        TestApp.waitFor(detail::isFinishing);
        // An empty user timeline shows both deletions reached the server, not just the screen.
        assertEquals(0, TestApp.json("det_own", "GET", "statuses/user_timeline", "").getAsJsonArray().size());
    }

    @Test
    public void tappingAQuotedTweetOpensIt() throws Exception {
        SERVER.addUser("det_q", "Det Q", false);
        SERVER.addUser("det_said", "Det Said", false);
        SERVER.follow("det_q", "det_said");
        long said = SERVER.postTweet("det_said", "quotable words");
        // The tweet links to det_said's status, and the test expects the timeline to show that
        // status as a quoted card, waited for by its #text line.
        SERVER.postTweet("det_q", "so true https://twitter.com/det_said/status/" + said);
        MainActivity main = TestApp.signIn("det_q", MainActivity.class);
        TestApp.waitFor(() -> TestApp.dump(main.getWindow().getDecorView(), "").contains("#text \"quotable words\""));

        // The tap goes to the quoted card, not the outer tweet, so the detail screen must show the
        // quoted status alone, with no ancestors and no Replies title.
        main.findViewById(R.id.quoted_tweet_container).performClick();
        SelectedTweetActivity detail = TestApp.next(main, SelectedTweetActivity.class);
        TestApp.waitFor(() -> !texts(detail.getWindow().getDecorView()).isEmpty());
        assertEquals(List.of("quotable words"), texts(detail.getWindow().getDecorView()));
    }

    @Test
    public void blockingARepliersRemovesTheirRepliesAndBlockingTheAuthorCloses() throws Exception {
        SERVER.addUser("det_reader", "Det Reader", false);
        SERVER.addUser("det_poet", "Det Poet", false);
        SERVER.addUser("det_troll", "Det Troll", false);
        SERVER.addUser("det_kind", "Det Kind", false);
        long poem = SERVER.postTweet("det_poet", "a short poem");
        // det_troll replies twice, before and after det_kind, so blocking from one card must
        // remove both troll replies.
        reply("det_troll", "@det_poet boring", poem);
        reply("det_kind", "@det_poet lovely", poem);
        reply("det_troll", "@det_poet very boring", poem);
        TestApp.signIn("det_reader", MainActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/det_poet/status/" + poem))).setup().get();
        SelectedTweetActivity detail = TestApp.next(login, SelectedTweetActivity.class);
        View screen = detail.getWindow().getDecorView();
        // Five texts: the poem, the Replies title and the three replies.
        TestApp.waitFor(() -> texts(screen).size() == 5);

        choose(card(screen, "@det_poet boring"), R.id.block_user);
        TestApp.waitFor(() -> texts(screen).size() == 3);
        assertEquals(List.of("a short poem", "Replies", "@det_poet lovely"), texts(screen));
        assertFalse(detail.isFinishing());
        // Blocking the author of the selected tweet is expected to close the screen instead of
        // removing cards.
        choose(card(screen, "a short poem"), R.id.block_user);
        TestApp.waitFor(detail::isFinishing);
        // Two ids in blocks/ids confirm both blocks were sent to the server.
        assertEquals(2, TestApp.json("det_reader", "GET", "blocks/ids", "").getAsJsonObject().getAsJsonArray("ids").size());
    }

    @Test
    public void turningTheScreenWhileTheLinkedTweetLoadsShowsIt() {
        SERVER.addUser("det_turn", "Det Turn", false);
        long tweet = SERVER.postTweet("det_turn", "seen after turning");
        TestApp.signIn("det_turn", MainActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/det_turn/status/" + tweet))).setup().get();
        ActivityController<SelectedTweetActivity> detail;
        // the server answers only once the screen has turned, its first state saved
        synchronized (SERVER) {
            // The activity is built from the intent LoginActivity started, not via TestApp.next,
            // so that an ActivityController is kept. Its recreate() saves state and rebuilds the
            // activity as a configuration change does.
            detail = Robolectric.buildActivity(SelectedTweetActivity.class, shadowOf(login).getNextStartedActivity()).setup();
            detail.recreate();
        }
        View screen = detail.get().getWindow().getDecorView();
        // The tweet must reach the recreated activity, since detail.get() now returns the new
        // instance, not the first one.
        TestApp.waitFor(() -> !texts(screen).isEmpty());
        assertEquals(List.of("seen after turning"), texts(screen));
    }

    @Test
    public void unknownStatusLinkTellsNotFoundAndCloses() {
        SERVER.addUser("det_lost", "Det Lost", false);
        TestApp.signIn("det_lost", MainActivity.class);
        // A mobile.twitter.com link with the plural statuses path and a query string must still
        // reach the detail screen; the test expects the server not to know id 987654321.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/nobody/statuses/987654321?s=20"))).setup().get();
        SelectedTweetActivity detail = TestApp.next(login, SelectedTweetActivity.class);
        TestApp.waitFor(detail::isFinishing);
        // The failure is reported by a toast before the screen finishes.
        assertEquals("Tweet not found", ShadowToast.getTextOfLatestToast());
    }

    /** Chooses the item in the card's overflow menu. */
    private static void choose(View card, int item) {
        // The click opens the card's popup, which ShadowPopupMenu then returns as the latest one
        // shown.
        card.findViewById(R.id.more_button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called with the found item directly, as if that item had been tapped.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /**
     * Depth-first search for the tweet_container whose own tweet_body text equals the given text.
     * It returns the first match in child order, or null if none matches. Each container is
     * assumed to hold a TextView with the id tweet_body.
     */
    private static View card(View v, String text) {
        if (v.getId() == R.id.tweet_container && ((TextView) v.findViewById(R.id.tweet_body)).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = card(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The tweet texts and section titles, top to bottom. */
    private static List<String> texts(View v) {
        // Pre-order walk: a view's own text comes before its children's, and children are visited
        // in index order, so the list follows the view tree.
        List<String> found = new ArrayList<>();
        if (v.getId() == R.id.tweet_body || v.getId() == R.id.title) {
            found.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return found;
    }

    private static long reply(String from, String text, long to) throws Exception {
        return TestApp.json(from, "POST", "statuses/update", "status=" + URLEncoder.encode(text, "UTF-8") + "&in_reply_to_status_id=" + to)
                .getAsJsonObject().get("id").getAsLong();
    }
}
