package org.VALNEVO.tweetcomb.tweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MotionEvent;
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
import org.VALNEVO.tweetcomb.images.GalleryActivity;
import org.VALNEVO.tweetcomb.messages.ConversationActivity;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
    public void theTwitLongerButtonExpandsTheCardToTheWholePost() {
        SERVER.addUser("cardlong", "Long Writer", false);
        long id = SERVER.postTweet("cardlong", "A long story, read on: http://tl.gd/n1abc2");
        SERVER.addTwitLonger("n1abc2", "A long story, told in full at last.", id);
        MainActivity main = TestApp.signIn("cardlong", MainActivity.class);
        ViewGroup list = main.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        View card = list.getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.twitlonger_button).getVisibility());

        card.findViewById(R.id.twitlonger_button).performClick();
        TestApp.waitFor(() -> text(card, R.id.tweet_body).equals("A long story, told in full at last."));
        assertEquals(View.GONE, card.findViewById(R.id.twitlonger_button).getVisibility());
    }

    @Test
    public void deletingAnOwnTweetAndBlockingAnAuthorRemoveTheirTweetsFromListAndCache() throws IOException {
        SERVER.addUser("cardowner", "Owner", false);
        SERVER.addUser("cardpest", "Pest", false);
        SERVER.follow("cardowner", "cardpest");
        SERVER.postTweet("cardowner", "mine to keep");
        long mine = SERVER.postTweet("cardowner", "mine to delete");
        SERVER.postTweet("cardpest", "pest one");
        SERVER.postTweet("cardpest", "pest two");
        MainActivity main = TestApp.signIn("cardowner", MainActivity.class);
        ViewGroup list = main.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> bodies(list).size() >= 3);

        Menu own = openMenu(list.getChildAt(2));
        assertFalse(own.findItem(R.id.block_user).isVisible());
        assertTrue(own.findItem(R.id.delete_tweet).isVisible());
        choose(own, R.id.delete_tweet);
        TestApp.waitFor(() -> !bodies(list).contains("mine to delete"));
        assertTrue(api("cardowner", "statuses/show.json?id=" + mine).contains("No status found"));

        Menu other = openMenu(list.getChildAt(0));
        assertFalse(other.findItem(R.id.delete_tweet).isVisible());
        assertEquals("Block @cardpest", other.findItem(R.id.block_user).getTitle().toString());
        choose(other, R.id.block_user);
        TestApp.waitFor(() -> bodies(list).equals(List.of("mine to keep")));
        assertTrue(api("cardowner", "blocks/list.json").contains("\"screen_name\":\"cardpest\""));

        // Launched again, the timeline comes from the cache (a newer tweet on the server is not asked for): without them.
        SERVER.postTweet("cardowner", "only on the server");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> again.findViewById(R.id.recycler_view) != null && !bodies(again.findViewById(R.id.recycler_view)).isEmpty());
        assertEquals(List.of("mine to keep"), bodies(again.findViewById(R.id.recycler_view)));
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

    @Test
    public void retweetQuoteAndPhotoRenderAndTheMenuSharesMessagesMutesAndUnmutes() throws IOException {
        SERVER.addUser("cardview", "Viewer", false);
        SERVER.addUser("cardposter", "Poster", false);
        SERVER.addUser("cardorig", "Original Author", false);
        SERVER.follow("cardview", "cardposter");
        long original = SERVER.postTweet("cardorig", "worth a retweet");
        post("cardposter", "statuses/retweet/" + original + ".json", "");
        SERVER.postTweet("cardposter", "quoting https://twitter.com/cardorig/status/" + original);
        String media = JsonParser.parseString(post("cardposter", "media/upload.json", "media_data=iVBORw0KGgo%3D"))
                .getAsJsonObject().get("media_id_string").getAsString();
        long photo = JsonParser.parseString(post("cardposter", "statuses/update.json", "status=a+photo&media_ids=" + media))
                .getAsJsonObject().get("id").getAsLong();
        MainActivity main = TestApp.signIn("cardview", MainActivity.class);
        ViewGroup list = main.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getChildCount() > 0);
        list.scrollBy(0, 100_000);
        TestApp.waitFor(() -> list.getChildCount() == 3);

        View photoCard = list.getChildAt(0), quote = list.getChildAt(1), retweet = list.getChildAt(2);
        ViewGroup thumbnails = photoCard.findViewById(R.id.media_container);
        assertEquals(View.VISIBLE, thumbnails.getVisibility());
        thumbnails.getChildAt(0).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        View quoted = quote.findViewById(R.id.quoted_tweet_container);
        assertEquals(View.VISIBLE, quoted.getVisibility());
        assertEquals("worth a retweet", text(quoted, R.id.text));
        assertEquals("Original Author", text(quoted, R.id.name));
        assertEquals(View.VISIBLE, retweet.findViewById(R.id.retweeted_by_text).getVisibility());
        assertEquals("Poster", text(retweet, R.id.retweeted_by_text));
        assertEquals("Original Author", text(retweet, R.id.tweet_name));
        assertEquals("worth a retweet", text(retweet, R.id.tweet_body));

        Menu menu = openMenu(photoCard);
        choose(menu, R.id.share_tweet);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://twitter.com/cardposter/status/" + photo, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Message @cardposter", menu.findItem(R.id.direct_message_user).getTitle().toString());
        choose(menu, R.id.direct_message_user);
        Intent message = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("@cardposter", message.getStringExtra("handle"));
        assertEquals("Mute @cardposter", menu.findItem(R.id.mute_user).getTitle().toString());
        choose(menu, R.id.mute_user);
        TestApp.waitFor(() -> get("cardview", "mutes/users/list.json").contains("\"screen_name\":\"cardposter\""));

        list.scrollTo(0, 0);
        pullDown(main.findViewById(R.id.swipe_refresh_layout));
        TestApp.waitFor(() -> list.getChildAt(0).findViewById(R.id.tweet_body) != null);
        assertEquals("a photo", text(list.getChildAt(0), R.id.tweet_body));
        Menu rebound = openMenu(list.getChildAt(0));
        assertEquals("Unmute @cardposter", rebound.findItem(R.id.mute_user).getTitle().toString());
        choose(rebound, R.id.mute_user);
        TestApp.waitFor(() -> !get("cardview", "mutes/users/list.json").contains("cardposter"));
    }

    /** A finger dragging the list down from its top. */
    private static void pullDown(View swipe) {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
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

    /** A POST to the server stand-in's API as the given user. */
    private static String post(String user, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "1.1/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("Authorization", "OAuth oauth_token=\"" + SERVER.token(user) + "\"");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String get(String user, String pathAndQuery) {
        try {
            return api(user, pathAndQuery);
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
