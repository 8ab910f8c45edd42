package org.VALNEVO.tweetcomb.tweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.composing.ComposeTweetActivity;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** J9: what a user does on a tweet card of the home timeline, and what the server records. */
@RunWith(RobolectricTestRunner.class)
public class TweetCardTest {

    @Test
    public void likeAndRetweetAreCountedByTheServerAndShownOnTheCard() throws IOException {
        SERVER.addUser("cardme", "Card Reader", false);
        SERVER.addUser("cardauthor", "Card Author", false);
        SERVER.follow("cardme", "cardauthor");
        long id = SERVER.postTweet("cardauthor", "like and retweet me");
        MainActivity main = TestApp.signIn("cardme", MainActivity.class);
        ViewGroup list = main.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        View card = list.getChildAt(0);

        card.findViewById(R.id.favorite_button).performClick();
        TestApp.waitFor(() -> show("cardme", id).get("favorite_count").getAsInt() == 1);
        assertTrue(show("cardme", id).get("favorited").getAsBoolean());
        assertEquals("1", text(card, R.id.favorite_count));
        card.findViewById(R.id.favorite_button).performClick();
        TestApp.waitFor(() -> show("cardme", id).get("favorite_count").getAsInt() == 0);
        assertEquals("0", text(card, R.id.favorite_count));

        card.findViewById(R.id.retweet_button).performClick();
        TestApp.waitFor(() -> show("cardme", id).get("retweet_count").getAsInt() == 1);
        assertTrue(show("cardme", id).get("retweeted").getAsBoolean());
        assertEquals("1", text(card, R.id.retweet_count));
        card.findViewById(R.id.retweet_button).performClick();
        TestApp.waitFor(() -> show("cardme", id).get("retweet_count").getAsInt() == 0);
        assertEquals("0", text(card, R.id.retweet_count));
    }

    @Test
    public void deletingAnOwnTweetAndBlockingAnAuthorRemoveTheirTweets() throws IOException {
        SERVER.addUser("cardowner", "Owner", false);
        SERVER.addUser("cardpest", "Pest", false);
        SERVER.follow("cardowner", "cardpest");
        long mine = SERVER.postTweet("cardowner", "mine to delete");
        SERVER.postTweet("cardpest", "pest one");
        SERVER.postTweet("cardpest", "pest two");
        MainActivity main = TestApp.signIn("cardowner", MainActivity.class);
        ViewGroup list = main.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> bodies(list).size() == 3);

        Menu own = openMenu(list.getChildAt(2));
        assertFalse(own.findItem(R.id.block_user).isVisible());
        assertTrue(own.findItem(R.id.delete_tweet).isVisible());
        choose(own, R.id.delete_tweet);
        TestApp.waitFor(() -> bodies(list).equals(List.of("pest two", "pest one")));
        assertTrue(api("cardowner", "statuses/show.json?id=" + mine).contains("No status found"));

        Menu other = openMenu(list.getChildAt(0));
        assertFalse(other.findItem(R.id.delete_tweet).isVisible());
        assertEquals("Block @cardpest", other.findItem(R.id.block_user).getTitle().toString());
        choose(other, R.id.block_user);
        TestApp.waitFor(() -> bodies(list).isEmpty());
        assertTrue(api("cardowner", "blocks/list.json").contains("\"screen_name\":\"cardpest\""));
    }

    @Test
    public void tapsOpenTheTweetTheAuthorTheReplyAndLinks() {
        SERVER.addUser("cardtap", "Tapper", false);
        SERVER.addUser("cardfriend", "Friend", false);
        SERVER.follow("cardtap", "cardfriend");
        SERVER.postTweet("cardfriend", "hello @cardtap about #robots");
        MainActivity main = TestApp.signIn("cardtap", MainActivity.class);
        ViewGroup list = main.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        View card = list.getChildAt(0);

        card.findViewById(R.id.tweet_body).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectedTweetActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.hasExtra("selected_tweet_activity_key"));
        card.findViewById(R.id.tweet_avatar).performClick();
        Intent author = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), author.getComponent().getClassName());
        assertTrue(author.hasExtra("user_parcel"));
        card.findViewById(R.id.reply_button).performClick();
        Intent reply = shadowOf(main).getNextStartedActivity();
        assertEquals(ComposeTweetActivity.class.getName(), reply.getComponent().getClassName());
        assertTrue(reply.hasExtra("reply_tweet"));

        CharSequence body = ((TextView) card.findViewById(R.id.tweet_body)).getText();
        List<String> links = new ArrayList<>();
        for (URLSpan span : ((Spanned) body).getSpans(0, body.length(), URLSpan.class)) {
            links.add(span.getURL());
        }
        String uri = main.getString(R.string.content_uri);
        assertTrue(links.toString(), links.contains(uri + "mention/@cardtap") && links.contains(uri + "hash/#robots"));
    }

    private static Menu openMenu(View card) {
        card.findViewById(R.id.more_button).performClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    private static void choose(Menu menu, int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(id));
    }

    private static List<String> bodies(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.tweet_body));
        }
        return out;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JsonObject show(String user, long id) {
        try {
            return JsonParser.parseString(api(user, "statuses/show.json?id=" + id)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A GET of the server stand-in's API as the given user. */
    private static String api(String user, String pathAndQuery) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "1.1/" + pathAndQuery).openConnection();
        c.setRequestProperty("Authorization", "OAuth oauth_token=\"" + SERVER.token(user) + "\"");
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
