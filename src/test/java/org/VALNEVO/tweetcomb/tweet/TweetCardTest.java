/*
 * Signs a user into SERVER and waits for the home timeline's cards. Each test then clicks card
 * buttons and popup-menu items, and checks both the card's views and what SERVER reports through
 * raw API calls made with TestApp.answer. The card's popup is driven through Robolectric's
 * ShadowPopupMenu: openMenu opens it, and choose acts on the latest popup, so choose applies to
 * the menu most recently opened. show() reads a tweet's JSON as a given user sees it.
 */
package org.VALNEVO.tweetcomb.tweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.VALNEVO.tweetcomb.images.GalleryActivity;
import org.VALNEVO.tweetcomb.messages.ConversationActivity;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetActivity;
import org.VALNEVO.tweetcomb.tweet.view.TweetViewHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What a user does on a tweet card of the home timeline, and what the server records. */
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
        // The server call is asynchronous, so the test polls show() until favorite_count reaches 1
        // and only then checks the card's count.
        TestApp.waitFor(() -> show("cardme", id).get("favorite_count").getAsInt() == 1);
        assertTrue(show("cardme", id).get("favorited").getAsBoolean());
        assertEquals("1", TestApp.text(card, R.id.favorite_count));
        // A second click on the same button undoes the like; the retweet button below is toggled
        // the same way.
        card.findViewById(R.id.favorite_button).performClick();
        TestApp.waitFor(() -> show("cardme", id).get("favorite_count").getAsInt() == 0);
        assertEquals("0", TestApp.text(card, R.id.favorite_count));

        card.findViewById(R.id.retweet_button).performClick();
        TestApp.waitFor(() -> show("cardme", id).get("retweet_count").getAsInt() == 1);
        assertTrue(show("cardme", id).get("retweeted").getAsBoolean());
        assertEquals("1", TestApp.text(card, R.id.retweet_count));
        card.findViewById(R.id.retweet_button).performClick();
        TestApp.waitFor(() -> show("cardme", id).get("retweet_count").getAsInt() == 0);
        assertEquals("0", TestApp.text(card, R.id.retweet_count));
    }

    @Test
    public void theTwitLongerButtonExpandsTheCardToTheWholePost() {
        SERVER.addUser("cardlong", "Long Writer", false);
        // Each tweet's tl.gd code is registered on SERVER with its full text. The newer tweet, id,
        // is the top card.
        long older = SERVER.postTweet("cardlong", "An older story, read on: http://tl.gd/n1abc1");
        SERVER.addTwitLonger("n1abc1", "An older story, told in full.", older);
        long id = SERVER.postTweet("cardlong", "A long story, read on: http://tl.gd/n1abc2");
        SERVER.addTwitLonger("n1abc2", "A long story, told in full at last.", id);
        MainActivity main = TestApp.signIn("cardlong", MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getChildCount() == 2);
        View card = list.getChildAt(0), other = list.getChildAt(1);
        assertEquals(View.VISIBLE, card.findViewById(R.id.twitlonger_button).getVisibility());

        card.findViewById(R.id.twitlonger_button).performClick();
        TestApp.waitFor(() -> TestApp.text(card, R.id.tweet_body).equals("A long story, told in full at last."));
        assertEquals(View.GONE, card.findViewById(R.id.twitlonger_button).getVisibility());
        // the older story's card, recycled for the expanded tweet as the list scrolls: its button goes
        list.getAdapter().onBindViewHolder(new TweetViewHolder(other), 0);
        assertEquals("A long story, told in full at last.", TestApp.text(other, R.id.tweet_body));
        assertEquals(View.GONE, other.findViewById(R.id.twitlonger_button).getVisibility());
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
        // Newest first, the cards are "pest two", "pest one", "mine to delete" and "mine to keep",
        // so child 2 is the user's own tweet to delete.
        TestApp.waitFor(() -> bodies(list).size() >= 3);

        Menu own = openMenu(list.getChildAt(2));
        assertFalse(own.findItem(R.id.block_user).isVisible());
        assertTrue(own.findItem(R.id.delete_tweet).isVisible());
        choose(own, R.id.delete_tweet);
        TestApp.waitFor(() -> !bodies(list).contains("mine to delete"));
        // After the delete, the server no longer finds the status.
        assertTrue(TestApp.answer("cardowner", "GET", "statuses/show", "id=" + mine).contains("No status found"));

        // After the delete, child 0 is "pest two". Blocking its author removes both of that
        // author's tweets and leaves only "mine to keep".
        Menu other = openMenu(list.getChildAt(0));
        assertFalse(other.findItem(R.id.delete_tweet).isVisible());
        assertEquals("Block @cardpest", other.findItem(R.id.block_user).getTitle().toString());
        choose(other, R.id.block_user);
        TestApp.waitFor(() -> bodies(list).equals(List.of("mine to keep")));
        assertTrue(TestApp.answer("cardowner", "GET", "blocks/list", "").contains("\"screen_name\":\"cardpest\""));

        // Launched again, the timeline comes from the cache (a newer tweet on the server is not asked for): without them.
        SERVER.postTweet("cardowner", "only on the server");
        // setup() takes the activity through create, start and resume; no new sign-in is done
        // before this launch.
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

        // getNextStartedActivity removes each started intent in turn, so each assertion sees the
        // intent from its own tap.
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
        // The body is a Spanned whose mention and hashtag links are content_uri followed by
        // "mention/@handle" or "hash/#tag".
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
        TestApp.answer("cardposter", "POST", "statuses/retweet/" + original, "");
        // Newest first, the cards are the photo tweet, the quote (of the original through its
        // status URL), and cardposter's retweet of the original.
        SERVER.postTweet("cardposter", "quoting https://twitter.com/cardorig/status/" + original);
        // Uploads media as cardposter, then posts "a photo" with the returned media_id_string
        // attached; the photo tweet's id is kept for the share URL.
        String media = JsonParser.parseString(TestApp.answer("cardposter", "POST", "media/upload", "media_data=iVBORw0KGgo%3D"))
                .getAsJsonObject().get("media_id_string").getAsString();
        long photo = JsonParser.parseString(TestApp.answer("cardposter", "POST", "statuses/update", "status=a+photo&media_ids=" + media))
                .getAsJsonObject().get("id").getAsLong();
        MainActivity main = TestApp.signIn("cardview", MainActivity.class);
        ViewGroup list = main.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getChildCount() > 0);
        // Scrolls to the end, then waits until exactly the three cards are laid out.
        list.scrollBy(0, 100_000);
        TestApp.waitFor(() -> list.getChildCount() == 3);

        View photoCard = list.getChildAt(0), quote = list.getChildAt(1), retweet = list.getChildAt(2);
        ViewGroup thumbnails = photoCard.findViewById(R.id.media_container);
        assertEquals(View.VISIBLE, thumbnails.getVisibility());
        thumbnails.getChildAt(0).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        View quoted = quote.findViewById(R.id.quoted_tweet_container);
        assertEquals(View.VISIBLE, quoted.getVisibility());
        assertEquals("worth a retweet", TestApp.text(quoted, R.id.text));
        assertEquals("Original Author", TestApp.text(quoted, R.id.name));
        assertEquals(View.VISIBLE, retweet.findViewById(R.id.retweeted_by_text).getVisibility());
        assertEquals("Poster", TestApp.text(retweet, R.id.retweeted_by_text));
        assertEquals("Original Author", TestApp.text(retweet, R.id.tweet_name));
        assertEquals("worth a retweet", TestApp.text(retweet, R.id.tweet_body));

        Menu menu = openMenu(photoCard);
        choose(menu, R.id.share_tweet);
        // Sharing starts a chooser; its EXTRA_INTENT carries the tweet's URL, built from the
        // author's handle and the tweet id.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://twitter.com/cardposter/status/" + photo, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Message @cardposter", menu.findItem(R.id.direct_message_user).getTitle().toString());
        choose(menu, R.id.direct_message_user);
        Intent message = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("@cardposter", message.getStringExtra("handle"));
        assertEquals("Mute @cardposter", menu.findItem(R.id.mute_user).getTitle().toString());
        choose(menu, R.id.mute_user);
        // Muting is checked on the server by polling the signed-in user's mutes list for the
        // handle.
        TestApp.waitFor(() -> TestApp.answer("cardview", "GET", "mutes/users/list", "").contains("\"screen_name\":\"cardposter\""));

        // After scrolling back to the top and refreshing, the top card is bound again; its menu
        // must now offer "Unmute", so the card reads the new mute state. Choosing it removes the
        // mute.
        list.scrollTo(0, 0);
        TestApp.pullDown(main.findViewById(R.id.swipe_refresh_layout));
        TestApp.waitFor(() -> list.getChildAt(0).findViewById(R.id.tweet_body) != null);
        assertEquals("a photo", TestApp.text(list.getChildAt(0), R.id.tweet_body));
        Menu rebound = openMenu(list.getChildAt(0));
        assertEquals("Unmute @cardposter", rebound.findItem(R.id.mute_user).getTitle().toString());
        choose(rebound, R.id.mute_user);
        TestApp.waitFor(() -> !TestApp.answer("cardview", "GET", "mutes/users/list", "").contains("cardposter"));
    }

    /**
     * Clicks the card's more button and returns the menu of the popup it opened.
     */
    private static Menu openMenu(View card) {
        card.findViewById(R.id.more_button).performClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    /**
     * Calls the popup's click listener directly with the item; it acts on whichever popup opened
     * last.
     */
    private static void choose(Menu menu, int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(id));
    }

    /**
     * Unlike TimelineTest.bodies, this reads every child without skipping any, so every row must
     * have a tweet_body.
     */
    private static List<String> bodies(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(TestApp.text(list.getChildAt(i), R.id.tweet_body));
        }
        return out;
    }

    /**
     * Fetches statuses/show as the given user, so favorited and retweeted reflect that user's view
     * of the tweet.
     */
    private static JsonObject show(String user, long id) {
        return JsonParser.parseString(TestApp.answer(user, "GET", "statuses/show", "id=" + id)).getAsJsonObject();
    }
}
