/*
 * Robolectric tests that saving a search, or a tab of a profile, adds a dynamic launcher shortcut
 * and a row in the main screen's navigation drawer. The tests also check that the row or shortcut
 * reopens the right screen and that deleting the row removes both. Each test adds its own user to
 * the static SERVER, signs in through SearchTest.signedIn and then drives views and menu items
 * directly. After each save or delete, the main activity is paused and resumed before the drawer
 * is checked. The helpers labels and openDrawer find drawer rows and open the drawer from the
 * start edge.
 */
package org.VALNEVO.tweetcomb.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;
import static org.VALNEVO.tweetcomb.TestApp.clickRow;
import static org.VALNEVO.tweetcomb.TestApp.textView;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.shadows.ShadowInstrumentation;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SavedSearchTest {

    @Test
    public void savedSearchIsListedInTheDrawerOpensAgainAndIsDeleted() {
        // The screen name is different in each test because SERVER is static and so is shared by
        // every test in the run.
        SERVER.addUser("saver1", "Saver One", false);
        MainActivity main = SearchTest.signedIn("saver1");
        // These are the same steps as SearchTest.submit: open the search box, type the query and
        // press the keyboard's search action.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.search_item));
        EditText input = TestApp.find(main.findViewById(R.id.search_view), EditText.class);
        input.setText("lemon tart");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity search = TestApp.next(main, SearchActivity.class);

        search.findViewById(R.id.save_action).performClick();
        // The save action going away, either removed or hidden, is taken as the sign that the save
        // has finished; the shortcuts are read only after that.
        TestApp.waitFor(() -> search.findViewById(R.id.save_action) == null || !search.findViewById(R.id.save_action).isShown());
        // Exactly one shortcut is expected, labelled with the query and pointing at SearchActivity
        // with the query in the "search_query" extra.
        List<ShortcutInfo> shortcuts = main.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(1, shortcuts.size());
        assertEquals("lemon tart", shortcuts.get(0).getShortLabel().toString());
        assertEquals(SearchActivity.class.getName(), shortcuts.get(0).getIntent().getComponent().getClassName());
        assertEquals("lemon tart", shortcuts.get(0).getIntent().getStringExtra("search_query"));
        search.finish();
        // Pausing and resuming the main activity runs its onResume again before the drawer is
        // opened and searched for the saved row.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);

        View drawer = main.findViewById(R.id.nav_view);
        openDrawer(main);
        // The row may appear only after queued work, so the test waits for it.
        TestApp.waitFor(() -> textView(drawer, "lemon tart") != null);
        clickRow(textView(drawer, "lemon tart"));
        assertEquals("lemon tart", TestApp.next(main, SearchActivity.class).getIntent().getStringExtra("search_query"));

        openDrawer(main);
        // The delete button sits in the label's parent row, not in the label itself.
        View row = (View) textView(drawer, "lemon tart").getParent();
        row.findViewById(R.id.deleteButton).performClick();
        // Runs the work the delete posted to the main looper, so the row is gone before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(textView(drawer, "lemon tart"));
        // After a second pause and resume the row is still absent and the shortcut list is empty,
        // so the deletion outlasts a rebuild of the drawer.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        openDrawer(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(textView(drawer, "lemon tart"));
        assertTrue(main.getSystemService(ShortcutManager.class).getDynamicShortcuts().isEmpty());
    }

    @Test
    public void savedProfileTweetsAndMentionsOpenTheProfileOnTheirTab() {
        SERVER.addUser("saver2", "Saver Two", false);
        MainActivity main = SearchTest.signedIn("saver2");
        openDrawer(main);
        // Opens the signed-in user's own profile from the drawer.
        clickRow(textView(main.findViewById(R.id.nav_view), main.getString(R.string.profile)));
        UserProfileActivity profile = TestApp.next(main, UserProfileActivity.class);
        ViewPager pager = (ViewPager) profile.findViewById(R.id.viewpager);
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            // The looper is idled after each page change, before the save menu item is clicked, so
            // the save applies to the tab that is now shown.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(profile).clickMenuItem(R.id.save_action);
        }
        profile.finish();
        List<ShortcutInfo> shortcuts = main.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(3, shortcuts.size());
        for (int tab = 0; tab < 3; tab++) {
            Intent intent = shortcuts.get(tab).getIntent();
            assertEquals(UserProfileActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("saver2", intent.getStringExtra("user_handle"));
            // The shortcuts come back in save order, so shortcut i carries initial_screen i; the
            // default of -1 makes a missing extra fail.
            assertEquals(tab, intent.getIntExtra("initial_screen", -1));
        }
        // Starts the profile screen straight from the third shortcut's intent, as a launcher
        // would, and waits for the pager adapter before reading the current page, which must be 2.
        UserProfileActivity fromLauncher = Robolectric.buildActivity(UserProfileActivity.class, shortcuts.get(2).getIntent()).setup().get();
        ViewPager launchedPager = (ViewPager) fromLauncher.findViewById(R.id.viewpager);
        TestApp.waitFor(() -> launchedPager.getAdapter() != null);
        assertEquals(2, launchedPager.getCurrentItem());
        assertTrue(TestApp.textView(fromLauncher.getWindow().getDecorView(), "Saver Two") != null);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);

        View drawer = main.findViewById(R.id.nav_view);
        for (int tab = 0; tab < 3; tab++) {
            openDrawer(main);
            shadowOf(Looper.getMainLooper()).idle();
            // All three saved rows contain the handle, so a substring match finds them all; the
            // row order matches tabs 0 to 2.
            List<TextView> rows = labels(drawer, "saver2");
            assertEquals(3, rows.size());
            clickRow(rows.get(tab));
            UserProfileActivity opened = TestApp.next(main, UserProfileActivity.class);
            assertEquals(tab, ((ViewPager) opened.findViewById(R.id.viewpager)).getCurrentItem());
            // The opened screen receives the profile itself in the user_parcel extra.
            assertEquals("Saver Two", ((UserProfile) opened.getIntent().getParcelableExtra("user_parcel")).getName());
        }

        // Each pass reopens the drawer and idles the looper, then deletes whichever row is now
        // first; after three passes no saved profile row should remain.
        for (int left = 3; left > 0; left--) {
            openDrawer(main);
            shadowOf(Looper.getMainLooper()).idle();
            ((View) labels(drawer, "saver2").get(0).getParent()).findViewById(R.id.deleteButton).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(labels(drawer, "saver2").isEmpty());
        assertTrue(main.getSystemService(ShortcutManager.class).getDynamicShortcuts().isEmpty());
    }

    /**
     * Collects every view with id R.id.label whose text contains text, in TestApp.all order; the
     * list is empty when none match.
     */
    private static List<TextView> labels(View drawer, String text) {
        List<TextView> found = new ArrayList<>();
        for (View v : TestApp.all(drawer)) {
            if (v.getId() == R.id.label && ((TextView) v).getText().toString().contains(text)) {
                found.add((TextView) v);
            }
        }
        return found;
    }

    private static void openDrawer(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
    }
}
