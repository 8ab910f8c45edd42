/*
 * Robolectric tests open user profiles the way a user would: from the own Profile drawer item, a
 * tweet's avatar, a Followers row or a link in a bio. They then check the header fields, which
 * tabs appear, what each tab lists, and that follow, request, block, mute and saved searches reach
 * the server or the search history. Data is seeded on the static SERVER under handle prefixes that
 * differ per test (pa_, pf_, pb_ and so on). Block and unblock make the activity start a new
 * UserProfileActivity, so the tests follow with TestApp.next and check the new instance. Helpers
 * read tab titles, header texts, options-menu items and id arrays parsed from server JSON.
 */
package org.VALNEVO.tweetcomb.profile;

import static org.VALNEVO.tweetcomb.TestApp.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Window;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.login.LoginActivity;
import org.VALNEVO.tweetcomb.search.SearchHistory;
import org.VALNEVO.tweetcomb.search.model.SearchQuery;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    /**
     * The tabs of another user's visible profile, in order. The own profile inserts Blocked and
     * Muted after Following, and a protected, unfollowed or blocked profile shows only Profile.
     */
    private static final List<String> ALL_TABS = List.of("Profile", "Tweets", "Mentions", "Favourites", "Followers", "Following",
            "Lists - Subscribed", "Lists - Member", "Lists - Owner");

    @Test
    public void aTweetAvatarOpensTheAuthorWithDetailsMediaAndEachTabShowingWhatItsTitleSays() throws IOException {
        SERVER.addUser("pa_ann", "Ann Avery", false);
        SERVER.addUser("pa_me", "Me", false);
        SERVER.addUser("pa_bob", "Bob", false);
        SERVER.addUser("pa_cat", "Cat", false);
        // describe sets the bio and the location, which are read back from the bio and location
        // views.
        SERVER.describe("pa_ann", "Bakes bread daily", "Lyon");
        SERVER.follow("pa_me", "pa_ann");
        SERVER.follow("pa_bob", "pa_ann");
        SERVER.follow("pa_ann", "pa_cat");
        // This tweet is the one expected to put an image into the profile's stream_container, and
        // the Tweets tab matches only its leading text "crust ".
        SERVER.postTweet("pa_ann", "crust http://img.example/loaf.png");
        SERVER.postTweet("pa_ann", "good morning @pa_me");
        SERVER.postTweet("pa_bob", "thanks @pa_ann from bob");
        long liked = SERVER.postTweet("pa_cat", "cat thoughts");
        TestApp.api("pa_ann", "POST", "favorites/create", "id=" + liked);
        // The assertions show the argument roles: the fourth list holds members and the fifth
        // holds subscribers. Ann subscribes to "Bob reads", is a member of "Cat crew" and owns
        // "Ann picks".
        SERVER.addList("pa_bob", "Bob reads", "", List.of(), List.of("pa_ann"));
        SERVER.addList("pa_cat", "Cat crew", "", List.of("pa_ann"), List.of());
        SERVER.addList("pa_ann", "Ann picks", "", List.of(), List.of());

        UserProfileActivity me = openOwnProfile("pa_me");
        // pa_me's only mention is Ann's "good morning @pa_me", so the first tweet_avatar found
        // belongs to Ann.
        TestApp.click(me, "Mentions");
        TestApp.waitFor(() -> me.findViewById(R.id.tweet_avatar) != null);
        me.findViewById(R.id.tweet_avatar).performClick();
        UserProfileActivity profile = TestApp.next(me, UserProfileActivity.class);

        assertEquals("Ann Avery", ((CollapsingToolbarLayout) profile.findViewById(R.id.collapse_toolbar)).getTitle().toString());
        assertEquals(ALL_TABS, tabs(profile));
        assertEquals("@pa_ann", text(profile, R.id.handle));
        assertEquals("Bakes bread daily", text(profile, R.id.bio));
        assertEquals("Lyon", text(profile, R.id.location));
        // Order is tweets, following, followers, favourites: Ann posted 2, follows pa_cat (1), is
        // followed by pa_me and pa_bob (2) and liked "cat thoughts" (1).
        assertEquals(List.of("2", "1", "2", "1"), List.of(text(profile, R.id.tweetsCount), text(profile, R.id.followingCount),
                text(profile, R.id.followersCount), text(profile, R.id.favouritesCount)));
        TestApp.waitFor(() -> profile.findViewById(R.id.stream_container).findViewById(R.id.imageView) != null);

        // Each tab is checked for what belongs in it and for one text from elsewhere that must not
        // be there. For example, Tweets must leave out Bob's mention of Ann.
        assertTab(profile, "Tweets", List.of("good morning @pa_me", "crust "), "thanks @pa_ann from bob");
        assertTab(profile, "Mentions", List.of("thanks @pa_ann from bob"), "good morning @pa_me");
        assertTab(profile, "Favourites", List.of("cat thoughts"), "good morning @pa_me");
        assertTab(profile, "Followers", List.of("@pa_bob", "@pa_me"), "@pa_cat");
        assertTab(profile, "Following", List.of("@pa_cat"), "@pa_bob");
        assertTab(profile, "Lists - Subscribed", List.of("Bob reads"), "Cat crew");
        assertTab(profile, "Lists - Member", List.of("Cat crew"), "Ann picks");
        assertTab(profile, "Lists - Owner", List.of("Ann picks"), "Bob reads");
    }

    @Test
    public void followAndUnfollowAreRecordedOnTheServerAndAProtectedAccountReadsRequested() throws IOException {
        SERVER.addUser("pf_me", "Me", false);
        long ann = SERVER.addUser("pf_ann", "Ann", false);
        long cat = SERVER.addUser("pf_cat", "Cat", true);
        // Ann, Cat and Dan follow pf_me so that each can be opened from pf_me's Followers tab;
        // pf_me also follows the protected Dan.
        SERVER.follow("pf_ann", "pf_me");
        SERVER.follow("pf_cat", "pf_me");
        SERVER.addUser("pf_dan", "Dan", true);
        SERVER.follow("pf_dan", "pf_me");
        SERVER.follow("pf_me", "pf_dan");

        UserProfileActivity me = openOwnProfile("pf_me");
        TestApp.click(me, "Followers");
        TestApp.waitFor(() -> TestApp.find(me.getWindow().getDecorView(), "@pf_cat") != null);
        TestApp.click(me, "@pf_ann");
        UserProfileActivity profile = TestApp.next(me, UserProfileActivity.class);
        TextView button = (TextView) profile.findViewById(R.id.followingButton);
        assertEquals("follow", button.getText().toString());
        button.performClick();
        // The label flips at once, while the server change arrives later and is waited for on the
        // next step.
        assertEquals("following", button.getText().toString());
        TestApp.waitFor(() -> ids("friends/ids", "pf_me").contains(ann));
        button.performClick();
        assertEquals("follow", button.getText().toString());
        TestApp.waitFor(() -> !ids("friends/ids", "pf_me").contains(ann));

        TestApp.click(me, "@pf_cat");
        UserProfileActivity locked = TestApp.next(me, UserProfileActivity.class);
        // Cat is protected and not followed, so only the Profile tab is shown, along with the
        // protected notice.
        assertEquals(List.of("Profile"), tabs(locked));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.protectedAccountTextView).getVisibility());
        TextView request = (TextView) locked.findViewById(R.id.followingButton);
        request.performClick();
        assertEquals("requested", request.getText().toString());
        // A follow of a protected account is recorded as an outgoing request, not as a friendship,
        // which the next assertion confirms.
        TestApp.waitFor(() -> ids("friendships/outgoing", "pf_me").contains(cat));
        assertFalse(ids("friends/ids", "pf_me").contains(cat));
        TestApp.click(me, "@pf_cat");
        // A new instance of Cat's profile shows "requested", so the pending state comes from the
        // server and not from the earlier screen.
        assertEquals("requested", text(TestApp.next(me, UserProfileActivity.class), R.id.followingButton));

        TestApp.click(me, "@pf_dan");
        UserProfileActivity followed = TestApp.next(me, UserProfileActivity.class);
        // Dan is protected, but pf_me follows him, so every tab is open and no notice shows.
        assertEquals(ALL_TABS, tabs(followed));
        assertEquals("following", text(followed, R.id.followingButton));
        assertEquals(View.GONE, followed.findViewById(R.id.protectedAccountTextView).getVisibility());
    }

    @Test
    public void blockAndMuteFromTheMenuAreRecordedAndUndoneAlsoByTheUnblockButton() throws IOException {
        SERVER.addUser("pb_me", "Me", false);
        long ann = SERVER.addUser("pb_ann", "Ann", false);
        SERVER.follow("pb_ann", "pb_me");
        UserProfileActivity me = openOwnProfile("pb_me");
        TestApp.click(me, "Followers");
        TestApp.waitFor(() -> TestApp.find(me.getWindow().getDecorView(), "@pb_ann") != null);
        TestApp.click(me, "@pb_ann");
        UserProfileActivity profile = TestApp.next(me, UserProfileActivity.class);

        assertEquals("Block @pb_ann", menu(profile, R.id.block_user).getTitle().toString());
        profile.onOptionsItemSelected(menu(profile, R.id.block_user));
        // Blocking ends with a new profile activity being started; its appearance marks the block
        // as done, and then the server is checked.
        TestApp.waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertTrue(ids("blocks/ids", "pb_me").contains(ann));
        UserProfileActivity blocked = TestApp.next(profile, UserProfileActivity.class);
        assertEquals(List.of("Profile"), tabs(blocked));
        assertEquals(View.VISIBLE, blocked.findViewById(R.id.blockedUserView).getVisibility());
        // A blocked user's profile hides the follow button and shows the blocked view with its
        // unblock button.
        assertEquals(View.GONE, blocked.findViewById(R.id.followingButton).getVisibility());
        assertEquals("Unblock @pb_ann", menu(blocked, R.id.block_user).getTitle().toString());
        blocked.onOptionsItemSelected(menu(blocked, R.id.block_user));
        TestApp.waitFor(() -> shadowOf(blocked).peekNextStartedActivity() != null);
        assertFalse(ids("blocks/ids", "pb_me").contains(ann));
        UserProfileActivity unblocked = TestApp.next(blocked, UserProfileActivity.class);
        assertEquals(ALL_TABS, tabs(unblocked));
        assertEquals(View.GONE, unblocked.findViewById(R.id.blockedUserView).getVisibility());

        unblocked.onOptionsItemSelected(menu(unblocked, R.id.block_user));
        TestApp.waitFor(() -> shadowOf(unblocked).peekNextStartedActivity() != null);
        UserProfileActivity reblocked = TestApp.next(unblocked, UserProfileActivity.class);
        // The unblock button inside the blocked view is used here instead of the menu, and it
        // undoes the block the same way.
        reblocked.findViewById(R.id.unblockUserButton).performClick();
        TestApp.waitFor(() -> shadowOf(reblocked).peekNextStartedActivity() != null);
        assertFalse(ids("blocks/ids", "pb_me").contains(ann));
        assertEquals(ALL_TABS, tabs(TestApp.next(reblocked, UserProfileActivity.class)));

        // The earlier unblocked instance is still used; muting changes the menu title in place,
        // with no new activity.
        assertEquals("Mute @pb_ann", menu(unblocked, R.id.mute_user).getTitle().toString());
        unblocked.onOptionsItemSelected(menu(unblocked, R.id.mute_user));
        TestApp.waitFor(() -> menu(unblocked, R.id.mute_user).getTitle().toString().equals("Unmute @pb_ann"));
        assertTrue(ids("mutes/users/ids", "pb_me").contains(ann));
        unblocked.onOptionsItemSelected(menu(unblocked, R.id.mute_user));
        TestApp.waitFor(() -> menu(unblocked, R.id.mute_user).getTitle().toString().equals("Mute @pb_ann"));
        assertFalse(ids("mutes/users/ids", "pb_me").contains(ann));
    }

    @Test
    public void ownProfileEvenIfProtectedHasAllTabsNoFollowButtonAndListsTheBlockedAndMutedUsers() throws IOException {
        // The own account is protected, so the test can show that protection does not hide the own
        // tabs.
        SERVER.addUser("po_me", "Me", true);
        SERVER.addUser("po_bob", "Bob", false);
        SERVER.addUser("po_cat", "Cat", false);
        TestApp.api("po_me", "POST", "blocks/create", "screen_name=po_bob");
        TestApp.api("po_me", "POST", "mutes/users/create", "screen_name=po_cat");
        UserProfileActivity me = openOwnProfile("po_me");
        List<String> own = new ArrayList<>(ALL_TABS);
        // Index 6 comes right after Following (Profile through Following fill indexes 0 to 5),
        // which gives the own tab order.
        own.addAll(6, List.of("Blocked", "Muted"));
        assertEquals(own, tabs(me));
        assertEquals(View.GONE, me.findViewById(R.id.protectedAccountTextView).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.followingButton).getVisibility());
        assertFalse(menu(me, R.id.block_user).isVisible());
        assertTab(me, "Blocked", List.of("@po_bob"), "@po_cat");
        assertTab(me, "Muted", List.of("@po_cat"), "@po_bob");
    }

    @Test
    public void aBioMentionOpensThatUserByHandleAndAnUnknownHandleShowsUserNotFoundAndCloses() {
        SERVER.addUser("ph_me", "Me", false);
        SERVER.addUser("ph_ann", "Ann", false);
        SERVER.addUser("ph_bob", "Bob Byrne", false);
        // No ph_ghost user is added, so that mention leads to an unknown handle.
        SERVER.describe("ph_ann", "Friends with @ph_bob and @ph_ghost", "");
        SERVER.follow("ph_ann", "ph_me");
        UserProfileActivity me = openOwnProfile("ph_me");
        TestApp.click(me, "Followers");
        TestApp.waitFor(() -> TestApp.find(me.getWindow().getDecorView(), "@ph_ann") != null);
        TestApp.click(me, "@ph_ann");
        UserProfileActivity ann = TestApp.next(me, UserProfileActivity.class);

        UserProfileActivity bob = openBioLink(ann, "@ph_bob");
        // A profile opened by handle fills in after it is looked up, so the test waits for the
        // full tab row before reading the header.
        TestApp.waitFor(() -> tabs(bob).size() == ALL_TABS.size());
        assertEquals("Bob Byrne", ((CollapsingToolbarLayout) bob.findViewById(R.id.collapse_toolbar)).getTitle().toString());
        assertEquals("@ph_bob", text(bob, R.id.handle));
        assertEquals(View.GONE, bob.findViewById(R.id.progressBar).getVisibility());

        UserProfileActivity ghost = openBioLink(ann, "@ph_ghost");
        // An unknown handle closes the activity after its toast and leaves no tabs; tabs() returns
        // an empty list when the tab strip is missing.
        TestApp.waitFor(ghost::isFinishing);
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), tabs(ghost));
    }

    @Test
    public void savingTheProfileOrItsTweetsAsASearchStoresItAndHidesTheSaveAction() {
        SERVER.addUser("ps_me", "Me", false);
        SERVER.addUser("ps_ann", "Ann", false);
        SERVER.follow("ps_ann", "ps_me");
        UserProfileActivity me = openOwnProfile("ps_me");
        TestApp.click(me, "Followers");
        TestApp.waitFor(() -> TestApp.find(me.getWindow().getDecorView(), "@ps_ann") != null);
        TestApp.click(me, "@ps_ann");
        UserProfileActivity ann = TestApp.next(me, UserProfileActivity.class);
        // The same SearchHistory instance is read after each save to see what was stored.
        SearchHistory searches = AppContextKt.getSearchHistory(ann);

        assertTrue(menu(ann, R.id.save_action).isVisible());
        ann.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu(ann, R.id.save_action));
        // Saving from the Profile tab stores the handle as a PROFILE search, and the save action
        // hides because that entry now exists.
        assertTrue(searches.containsEntry("@ps_ann", SearchQuery.SearchType.PROFILE));
        TestApp.waitFor(() -> !menu(ann, R.id.save_action).isVisible());

        TestApp.click(ann, "Tweets");
        TestApp.waitFor(() -> menu(ann, R.id.save_action).isVisible());
        ann.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu(ann, R.id.save_action));
        // The same handle saved from the Tweets tab is a separate TIMELINE entry, so the action
        // shows again first and hides after this save.
        assertTrue(searches.containsEntry("@ps_ann", SearchQuery.SearchType.TIMELINE));
        TestApp.waitFor(() -> !menu(ann, R.id.save_action).isVisible());
    }

    @Test
    public void theTweetsTabLoadsOlderPagesWithoutRepeatsAndPullToRefreshAddsNewTweetsOnTop() {
        SERVER.addUser("pg_me", "Me", false);
        SERVER.addUser("pg_ann", "Ann", false);
        SERVER.follow("pg_ann", "pg_me");
        // There are 22 tweets, and reaching "note 1" is expected to need older pages loaded after
        // the first.
        for (int i = 1; i <= 22; i++) {
            SERVER.postTweet("pg_ann", "note " + i);
        }
        UserProfileActivity me = openOwnProfile("pg_me");
        TestApp.click(me, "Followers");
        TestApp.waitFor(() -> TestApp.find(me.getWindow().getDecorView(), "@pg_ann") != null);
        TestApp.click(me, "@pg_ann");
        UserProfileActivity ann = TestApp.next(me, UserProfileActivity.class);
        TestApp.click(ann, "Tweets");
        View pager = ann.findViewById(R.id.viewpager);
        TestApp.waitFor(() -> TestApp.find(pager, "note 22") != null);
        // Each pass scrolls to the bottom again, so every newly appended page can start the next
        // load until the oldest tweet shows.
        TestApp.waitFor(() -> {
            pager.findViewById(R.id.recycler_view).scrollTo(0, 1_000_000);
            return TestApp.tweets(pager).contains("note 1");
        });
        assertEquals(22, TestApp.tweets(pager).size());
        // A set the same size as the list means no tweet was loaded twice across pages.
        assertEquals(22, new java.util.HashSet<>(TestApp.tweets(pager)).size());

        SERVER.postTweet("pg_ann", "note 23");
        pager.findViewById(R.id.recycler_view).scrollTo(0, 0);
        View swipe = pager.findViewById(R.id.swipe_refresh_layout);
        // A synthetic pull-down at x=50: down at y=10, then move and up at y=900. The zero down
        // and event times and zero meta state are the same for each event.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 50, step[1], 0));
        }
        TestApp.waitFor(() -> TestApp.tweets(pager).contains("note 23"));
        // The refreshed tweet goes above the existing ones, so index 0 is "note 23".
        assertEquals("note 23", TestApp.tweets(pager).get(0));
        pager.findViewById(R.id.recycler_view).scrollTo(0, 1_000_000);
        // 22 earlier tweets plus the new one makes 23, still without repeats.
        assertEquals(23, TestApp.tweets(pager).size());
        assertEquals(23, new java.util.HashSet<>(TestApp.tweets(pager)).size());
    }

    @Test
    public void theFollowersTabPagesByCursorWithoutRepeats() {
        SERVER.addUser("pc_me", "Me", false);
        SERVER.addUser("pc_ann", "Ann", false);
        SERVER.follow("pc_ann", "pc_me");
        for (int i = 1; i <= 22; i++) {
            // 22 followers for pc_ann, paged by cursor; "pc_f22" is expected first and "pc_f1"
            // last.
            SERVER.addUser("pc_f" + i, "F" + i, false);
            SERVER.follow("pc_f" + i, "pc_ann");
        }
        UserProfileActivity me = openOwnProfile("pc_me");
        TestApp.click(me, "Followers");
        TestApp.waitFor(() -> TestApp.find(me.getWindow().getDecorView(), "@pc_ann") != null);
        TestApp.click(me, "@pc_ann");
        UserProfileActivity ann = TestApp.next(me, UserProfileActivity.class);
        TestApp.click(ann, "Followers");
        View pager = ann.findViewById(R.id.viewpager);
        TestApp.waitFor(() -> TestApp.find(pager, "@pc_f22") != null);
        TestApp.waitFor(() -> {
            pager.findViewById(R.id.recycler_view).scrollTo(0, 1_000_000);
            return handles(pager).contains("@pc_f1");
        });
        pager.findViewById(R.id.recycler_view).scrollTo(0, 1_000_000);
        // Idling the main looper lets pending loads and layout finish before the handles are
        // counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(22, handles(pager).size());
        assertEquals(22, new java.util.HashSet<>(handles(pager)).size());
    }

    // ---- helpers: the steps a user takes and what they see ----

    private static UserProfileActivity openOwnProfile(String name) {
        MainActivity main = TestApp.signIn(name, MainActivity.class);
        // The "Profile" entry opens the signed-in user's own profile.
        TestApp.click(main, "Profile");
        return TestApp.next(main, UserProfileActivity.class);
    }

    /** Taps the link in the profile's bio, which the system hands to the launcher activity, which opens the profile. */
    private static UserProfileActivity openBioLink(UserProfileActivity profile, String mention) {
        TextView bio = (TextView) profile.findViewById(R.id.bio);
        Spanned text = (Spanned) bio.getText();
        // Only spans whose URL ends in "/@handle" are clicked, so "@ph_bob" never triggers
        // "@ph_ghost"; a click starts a VIEW intent, which Robolectric records.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            if (span.getURL().endsWith("/" + mention)) {
                span.onClick(bio);
            }
        }
        Intent link = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // setClass sends the link straight to LoginActivity, which is where the system hands it,
        // and LoginActivity then starts the profile activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, link.setClass(profile, LoginActivity.class)).setup().get();
        return TestApp.next(login, UserProfileActivity.class);
    }

    private static void assertTab(Activity activity, String title, List<String> shown, String notShown) {
        TestApp.click(activity, title);
        View pager = activity.findViewById(R.id.viewpager);
        // All expected texts must appear before the one absence check, or an absence could be seen
        // only because the tab had not loaded yet.
        TestApp.waitFor(() -> shown.stream().allMatch(s -> TestApp.find(pager, s) != null));
        assertTrue(title + " shows " + notShown, TestApp.find(pager, notShown) == null);
    }

    private static List<String> handles(View v) {
        List<String> found = new ArrayList<>();
        // The search is depth-first in child order, so handles come out in list order; this is
        // what lets the caller compare list and set sizes.
        if (v.getId() == R.id.user_tweet_handle) {
            found.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found.addAll(handles(((ViewGroup) v).getChildAt(i)));
        }
        return found;
    }

    private static List<String> tabs(Activity activity) {
        // Child 0 of the tab layout holds one view per tab; when it is null, the loop adds nothing
        // and an empty list is returned.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            titles.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        // The lookup is done inside the view pager, where the header fields of the Profile tab
        // live.
        return ((TextView) activity.findViewById(R.id.viewpager).findViewById(id)).getText().toString();
    }

    private static MenuItem menu(Activity activity, int id) {
        // The options menu is created after the activity starts, so the test waits for it before
        // looking up the item.
        TestApp.waitFor(() -> shadowOf(activity).getOptionsMenu() != null);
        return shadowOf(activity).getOptionsMenu().findItem(id);
    }

    private static List<Long> ids(String path, String as) {
        List<Long> ids = new ArrayList<>();
        String body = TestApp.api(as, "GET", path, "");
        // The regex keeps only what lies between "ids":[ and ], so {"ids":[5,7]} yields "5,7" and
        // then the longs 5 and 7.
        for (String id : body.replaceAll(".*\"ids\":\\[([^\\]]*)\\].*", "$1").split(",")) {
            // An empty array leaves one blank piece after the split, which is skipped, so no ids
            // gives an empty list.
            if (!id.isBlank()) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }
}
