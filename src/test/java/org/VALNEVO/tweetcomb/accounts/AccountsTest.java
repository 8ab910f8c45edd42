/*
 * Drives multi-account use through the main screen's drawer: adding a second account through the
 * transparent loading screen, switching between accounts, and logging out one account at a time.
 * The local signIn keeps the ActivityController so the main screen can be paused and resumed
 * around the loading screen. drawerRow taps the header to show the account list before each row is
 * looked up. The local find searches children last to first, so in the drawer it picks the menu
 * row over the header label. Each test uses its own screen names because the server is shared
 * across the JVM.
 */
package org.VALNEVO.tweetcomb.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Test
    public void withTwoAccountsChoosingTheOtherInTheDrawerSwitchesHeaderTimelineAndStores() {
        // Each account follows a different friend who has posted, so the tweet on screen shows
        // which account is active.
        SERVER.addUser("acc1_a", "Account A", false);
        SERVER.addUser("acc1_b", "Account B", false);
        SERVER.addUser("acc1_fa", "Friend of A", false);
        // B's friend's id is kept to check later that the data stores belong to B.
        long friendOfB = SERVER.addUser("acc1_fb", "Friend of B", false);
        SERVER.follow("acc1_a", "acc1_fa");
        SERVER.follow("acc1_b", "acc1_fb");
        SERVER.postTweet("acc1_fa", "A's friend speaks");
        SERVER.postTweet("acc1_fb", "B's friend speaks");
        ActivityController<MainActivity> controller = signIn("acc1_a");
        MainActivity main = controller.get();
        settle(() -> shown(main, "A's friend speaks"));

        // Add account: drawer header → accounts → "Add account" → the loading screen signs B in and closes.
        SERVER.signIn("acc1_b");
        // The server was told just before this that the next login signs in acc1_b.
        drawerItem(main, "Add account");
        // The main screen is paused while the loading screen covers it and resumed after it
        // finishes, matching the lifecycle it would go through on a device.
        controller.pause();
        TransparentLoadingActivity loading = TestApp.next(main, TransparentLoadingActivity.class);
        // The loading screen signs B in on other threads and finishes itself, so the looper is
        // polled until it is finishing.
        TestApp.waitFor(loading::isFinishing);
        controller.resume();
        // Even with a condition that is already true, settle advances 100 ms and then 1 second,
        // because its loop runs at least once.
        settle(() -> true);
        assertEquals("Account B", header(main));

        // The account list shows both, the current one checked; choosing the other switches.
        View accountA = drawerRow(main, "Account A");
        // Both name texts can appear in the drawer. The local find returns the last match, which
        // is the menu row's label; its parent is the row that carries the activated state of the
        // current account.
        assertTrue(((View) find(main.findViewById(R.id.nav_view), "Account B").getParent()).isActivated());
        assertFalse(accountA.isActivated());
        accountA.performClick();
        settle(() -> shown(main, "A's friend speaks"));
        assertEquals("Account A", header(main));
        assertFalse(shown(main, "B's friend speaks"));

        // drawerItem taps the header again first, so the account list is shown before the row is
        // chosen.
        drawerItem(main, "Account B");
        settle(() -> shown(main, "B's friend speaks"));
        assertEquals("Account B", header(main));
        assertFalse(shown(main, "A's friend speaks"));
        // The session's data stores are B's own: B's relationships, loaded when B signed in.
        assertTrue(AppContextKt.getServiceLocator(main).getDataStores().getFollowingIds().contains(friendOfB));
        assertEquals(1, AppContextKt.getServiceLocator(main).getDataStores().getFollowingIds().count());

        // Logging out of B leaves A, shown in the drawer; the main screen stays.
        drawerItem(main, "Log out");
        settle(() -> true);
        assertEquals("Account A", header(main));
        assertFalse(main.isFinishing());
        assertEquals(1, AppContextKt.getAccountRepository(main).getAccounts().size());
    }

    @Test
    public void loggingOutOfTheLastAccountReturnsToTheLoginScreen() {
        SERVER.addUser("acc2", "Account Two", false);
        MainActivity main = signIn("acc2").get();
        // The header name view may be absent at first, so the test waits until header returns a
        // non-null name.
        settle(() -> header(main) != null);

        drawerItem(main, "Log out");
        assertTrue(main.isFinishing());
        LoginActivity login = TestApp.next(main, LoginActivity.class);
        assertTrue(login.findViewById(R.id.twitter_login_button).isShown());
        assertNull(AppContextKt.getAccountRepository(login).getCurrentAccount());
    }

    /** TestApp.signIn, keeping the main screen's controller so that it can be paused and resumed. */
    private static ActivityController<MainActivity> signIn(String screenName) {
        // This follows the same steps as TestApp.signIn but returns the controller after setup()
        // instead of the activity, so the caller can pause and resume the main screen.
        SERVER.signIn(screenName);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.twitter_login_button).performClick();
        TestApp.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Taps the drawer header to list the accounts, then the row with the given title. */
    private static void drawerItem(MainActivity main, String title) {
        // drawerRow already shows the account list, and the settle afterwards lets the chosen
        // item's effects run.
        drawerRow(main, title).performClick();
        settle(() -> true);
    }

    /** Taps the drawer header to list the accounts; the row with the given title. */
    private static View drawerRow(MainActivity main, String title) {
        // The name label has no click listener of its own, so the loop climbs to the first
        // ancestor that has one, which is the tappable header.
        View header = main.findViewById(R.id.active_account_name);
        while (!header.hasOnClickListeners()) {
            header = (View) header.getParent();
        }
        header.performClick();
        settle(() -> true);
        // The row is the parent of the label found in the navigation view, not the label itself.
        View row = find(main.findViewById(R.id.nav_view), title);
        assertNotNull(title, row);
        return (View) row.getParent();
    }

    private static String header(Activity main) {
        // This returns null while the drawer header has no name view, which the second test's
        // settle condition depends on.
        TextView name = main.findViewById(R.id.active_account_name);
        return name == null ? null : name.getText().toString();
    }

    private static boolean shown(Activity activity, String text) {
        // Only the content area is searched, so names in the drawer never count as shown. isShown
        // also requires every ancestor to be visible.
        View v = find(activity.findViewById(R.id.content), text);
        return v != null && v.isShown();
    }

    /** The last view showing the text (in the drawer: the menu row rather than the header). */
    private static View find(View v, String text) {
        // Children are searched from the last to the first, and a group's descendants before the
        // group itself, so the deepest, last match is returned.
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? v : null;
    }

    /** Runs the main looper, clock included (the toolbar animation, delayed posts), until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        // The do-while always takes at least one 100 ms step, unlike StartTest's version. The
        // final second lets the toolbar animation finish.
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (!condition.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
