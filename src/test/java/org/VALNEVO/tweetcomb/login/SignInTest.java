/*
 * Covers three sign-in paths against SERVER: a fresh sign-in shows the account in the drawer and
 * fills the session's relationship stores from the server; a refused sign-in leaves the login
 * screen up with no account stored; and a relaunch with a stored account skips the login screen,
 * starts NotificationsService, opens the main screen and replaces the stored account with the one
 * fetched from the server.
 */
package org.VALNEVO.tweetcomb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.content.Intent;
import android.widget.TextView;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.TweetCombApplication;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.notifications.NotificationsService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInOpensMainScreenWithTheAccountInTheDrawer() throws IOException {
        SERVER.addUser("signin1", "Sign In One", false);
        long friend = SERVER.addUser("signin1_friend", "Friend", false);
        long locked = SERVER.addUser("signin1_locked", "Locked", true);
        long blocked = SERVER.addUser("signin1_blocked", "Blocked", false);
        long muted = SERVER.addUser("signin1_muted", "Muted", false);
        SERVER.follow("signin1", "signin1_friend");
        // Following a locked account produces a pending follow, not a follow, which is why the
        // following count below stays at 1.
        TestApp.api("signin1", "POST", "friendships/create", "screen_name=signin1_locked");
        TestApp.api("signin1", "POST", "blocks/create", "screen_name=signin1_blocked");
        TestApp.api("signin1", "POST", "mutes/users/create", "screen_name=signin1_muted");

        MainActivity main = TestApp.signIn("signin1", MainActivity.class);
        TestApp.waitFor(() -> main.findViewById(R.id.active_account_name) != null);
        assertEquals("Sign In One", ((TextView) main.findViewById(R.id.active_account_name)).getText().toString());
        assertEquals("@signin1", ((TextView) main.findViewById(R.id.active_account_handle)).getText().toString());

        // The relationship stores the session's locator hands out are filled from the server.
        DataStores stores = AppContextKt.getServiceLocator(main).getDataStores();
        // The test waits for all four stores at once, since each one fills after sign-in
        // completes.
        TestApp.waitFor(() -> stores.getFollowingUsers().contains(friend) && stores.getPendingFollowing().count() == 1
                && stores.getBlockedIds().count() == 1 && stores.getMutedIds().count() == 1);
        assertEquals(1, stores.getFollowingIds().count());
        assertTrue(stores.getFollowingIds().contains(friend));
        assertEquals("Friend", stores.getFollowingUsers().get(friend).getName());
        assertTrue(stores.getPendingFollowing().contains(locked));
        assertTrue(stores.getBlockedIds().contains(blocked));
        assertTrue(stores.getMutedIds().contains(muted));
    }

    @Test
    public void aRefusedSignInLeavesTheLoginScreenUp() {
        // Passing null makes the next sign-in attempt be refused, as the assertions below expect.
        SERVER.signIn(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.twitter_login_button).performClick();
        // A refusal produces nothing to wait for, so the test waits a fixed 1.5 s during which a
        // wrongful launch would have shown up.
        long until = System.currentTimeMillis() + 1500;
        TestApp.waitFor(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.twitter_login_button).isShown());
        // No account is stored after the refusal.
        assertNull(AppContextKt.getAccountRepository(login).getCurrentAccount());
    }

    @Test
    public void aRelaunchWithAStoredAccountSkipsTheLoginScreenAndRefreshesTheAccount() {
        SERVER.addUser("signin3", "Sign In Three", false);
        long friend = SERVER.addUser("signin3_friend", "Friend", false);
        // Signing in once stores the session and account; the main screen is then closed, as if
        // the app had exited.
        TestApp.signIn("signin3", MainActivity.class).finish();
        // These changes are made after the account is stored, so they can reach the app only
        // through a refresh.
        SERVER.follow("signin3", "signin3_friend");
        SERVER.describe("signin3", "Back again", "Lyon");

        // The process starts again: the Application over the stored session and account, then the launcher.
        TweetCombApplication app = (TweetCombApplication) RuntimeEnvironment.getApplication();
        // Running onCreate again simulates a fresh process start over the stored session.
        app.onCreate();
        LoginActivity relaunch = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The login button is never inflated when a stored account exists.
        assertNull(relaunch.findViewById(R.id.twitter_login_button));
        assertTrue(relaunch.isFinishing());
        assertEquals(NotificationsService.class.getName(), shadowOf(relaunch).getNextStartedService().getComponent().getClassName());
        MainActivity main = TestApp.next(relaunch, MainActivity.class);
        assertEquals("Sign In Three", ((TextView) main.findViewById(R.id.active_account_name)).getText().toString());
        DataStores stores = AppContextKt.getServiceLocator(main).getDataStores();
        TestApp.waitFor(() -> stores.getFollowingIds().contains(friend));
        // the fetched account takes the stored one's place
        AccountRepository accounts = AppContextKt.getAccountRepository(main);
        // The description is only on the server, so seeing it proves the account was fetched
        // again.
        TestApp.waitFor(() -> accounts.getCurrentAccount() != null && "Back again".equals(accounts.getCurrentAccount().getDescription()));
        // A single account shows that the fetched account replaced the stored one instead of being
        // added beside it.
        assertEquals(1, accounts.getAccounts().size());
    }
}
