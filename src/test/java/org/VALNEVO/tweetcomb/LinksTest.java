/*
 * Robolectric tests of how the app handles links and shares handed to it from outside. Each intent
 * is delivered to LoginActivity, which hands off to what the link calls for: a profile, search,
 * compose, the browser or the main screen. Fixtures go through TestApp.SERVER, and a sign-in
 * happens before any intent is sent. The helpers below locate views, tweet-text links and uploaded
 * media.
 */
package org.VALNEVO.tweetcomb;

import static org.VALNEVO.tweetcomb.TestApp.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.VALNEVO.tweetcomb.composing.ComposeTweetActivity;
import org.VALNEVO.tweetcomb.login.LoginActivity;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.search.SearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A 3000dp-tall screen qualifier gives each screen room to lay out the rows and views these tests
 * search for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LinksTest {

    @Test
    public void twitterUserUrlOpensProfileAndOtherUrlsStartTheApp() {
        SERVER.addUser("lnk_me", "Lnk Me", false);
        SERVER.addUser("lnk_jack", "Jack Links", false);
        TestApp.signIn("lnk_me", MainActivity.class);

        // The ?s=09 query is ignored, and only the handle from the path lands in the user_handle
        // extra.
        UserProfileActivity profile = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/lnk_jack?s=09")), UserProfileActivity.class);
        assertEquals("lnk_jack", profile.getIntent().getStringExtra("user_handle"));
        TestApp.waitFor(() -> TestApp.dump(profile.getWindow().getDecorView(), "").contains("Jack Links"));

        // A twitter.com path that names no user falls back to LoginActivity's normal start, which
        // then moves on to MainActivity.
        LoginActivity again = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/explore")), LoginActivity.class);
        TestApp.next(again, MainActivity.class);
    }

    @Test
    public void linksInTweetTextOpenSearchProfileAndBrowser() {
        SERVER.addUser("lnk_reader", "Lnk Reader", false);
        SERVER.addUser("lnk_poster", "Lnk Poster", false);
        // The follow puts lnk_poster's tweet into lnk_reader's home timeline, where the wait below
        // looks for tweet_body.
        SERVER.follow("lnk_reader", "lnk_poster");
        SERVER.postTweet("lnk_poster", "loving #lnktag with @lnk_reader at https://example.com/page");
        MainActivity main = TestApp.signIn("lnk_reader", MainActivity.class);
        TestApp.waitFor(() -> main.findViewById(R.id.tweet_body) != null);
        TextView body = main.findViewById(R.id.tweet_body);

        // a tap on a link in the text goes through the system, which hands it back to the app
        SearchActivity search = open(new Intent(Intent.ACTION_VIEW, Uri.parse(link(body, "hash/"))), SearchActivity.class);
        assertEquals("#lnktag", search.getIntent().getStringExtra("search_query"));
        TestApp.waitFor(() -> TestApp.dump(search.getWindow().getDecorView(), "").contains("loving #lnktag"));

        UserProfileActivity profile = open(new Intent(Intent.ACTION_VIEW, Uri.parse(link(body, "mention/"))), UserProfileActivity.class);
        assertEquals("lnk_reader", profile.getIntent().getStringExtra("user_handle"));

        // A plain web link leaves the app. LoginActivity starts an ACTION_VIEW intent that carries
        // the URL unchanged and opens no other screen of the app.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link(body, "link/")))).setup().get();
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/page", browser.getDataString());
    }

    @Test
    public void sharedTextAndImageOpenCompose() throws Exception {
        SERVER.addUser("lnk_share", "Lnk Share", false);
        TestApp.signIn("lnk_share", MainActivity.class);

        ComposeTweetActivity text = open(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "worth reading"), ComposeTweetActivity.class);
        assertEquals("worth reading", ((EditText) find(text, EditText.class)).getText().toString());

        // a gallery app shares a picture it holds, as a content:// URI
        Uri picture = Uri.parse("content://org.example.gallery/images/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream("shared picture".getBytes(StandardCharsets.UTF_8)));
        ComposeTweetActivity image = open(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, picture), ComposeTweetActivity.class);
        RecyclerView grid = (RecyclerView) find(image, RecyclerView.class);
        TestApp.waitFor(() -> grid.getChildCount() == 2); // the shared picture and the add cell
        // Clicks every Button labelled Tweet. The send is confirmed by the activity finishing, not
        // by how many clicks were made.
        for (Button b : all(image, Button.class)) {
            if (b.getText().toString().equals("Tweet")) {
                b.performClick();
            }
        }
        TestApp.waitFor(image::isFinishing);
        // Fetches lnk_share's timeline from the server and takes the media_url of the first media
        // attached to the first tweet.
        String media = TestApp.json("lnk_share", "GET", "statuses/user_timeline", "").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("extended_entities").getAsJsonArray("media").get(0).getAsJsonObject().get("media_url").getAsString();
        // The download must return exactly the bytes registered for the content URI. This shows
        // the picture was read through the resolver and uploaded unchanged.
        assertEquals("shared picture", new String(bytes(media), StandardCharsets.UTF_8));
    }

    /** Delivers the intent to the program as the system does once signed in, and opens the screen it starts. */
    private static <T extends android.app.Activity> T open(Intent intent, Class<T> expected) {
        // setup runs create, start and resume, so LoginActivity processes the intent before the
        // finishing check.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertTrue(login.isFinishing());
        return TestApp.next(login, expected);
    }

    private static String link(TextView body, String kind) {
        // Links in the tweet text use the app's content_uri string, lowercased, followed by hash/,
        // mention/ or link/. The first span with that prefix is returned, and when none matches an
        // AssertionError names the kind and shows the text.
        String prefix = body.getResources().getString(R.string.content_uri).toLowerCase() + kind;
        for (URLSpan span : ((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class)) {
            if (span.getURL().startsWith(prefix)) {
                return span.getURL();
            }
        }
        throw new AssertionError("no " + kind + " link in " + body.getText());
    }

    private static Object find(android.app.Activity activity, Class<?> type) {
        return all(activity, type).get(0);
    }

    /**
     * Breadth-first walk from the decor view, so find returns the match nearest the root, and
     * siblings are visited in child order.
     */
    private static <V> List<V> all(android.app.Activity activity, Class<V> type) {
        List<V> found = new ArrayList<>();
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(activity.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (type.isInstance(v)) {
                found.add(type.cast(v));
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return found;
    }

    private static byte[] bytes(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // oauth_token= is 12 characters long, so the token is everything after it to the end of
        // the URL. With no token in the URL, the header carries an empty one.
        String token = url.contains("oauth_token=") ? url.substring(url.indexOf("oauth_token=") + 12) : "";
        c.setRequestProperty("Authorization", "OAuth oauth_token=\"" + token + "\"");
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
