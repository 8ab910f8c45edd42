/*
 * Runs one scenario in order, and each step relies on the activity state the step before left
 * behind. A single posted tweet fills the timeline, the FAB actions and the drawer each start an
 * activity, and a preference change is picked up across a pause and resume.
 */
package org.VALNEVO.tweetcomb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import org.robolectric.shadows.ShadowInstrumentation;

import org.VALNEVO.tweetcomb.composing.ComposeTweetActivity;
import org.VALNEVO.tweetcomb.messages.ConversationActivity;
import org.VALNEVO.tweetcomb.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen after sign-in: the timeline shown at launch, the drawer's routing, the FAB menu and its preference. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void opensOnTheTimelineAndRoutesDrawerAndFabTaps() {
        SERVER.addUser("msme", "Main Screen", false);
        SERVER.postTweet("msme", "on the main screen");
        MainActivity main = TestApp.signIn("msme", MainActivity.class);
        ViewGroup list = main.findViewById(R.id.recycler_view);
        // One child is the single tweet msme posted.
        TestApp.waitFor(() -> list != null && list.getChildCount() == 1);
        assertEquals("Timeline", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());

        ViewGroup fab = main.findViewById(R.id.fab);
        fab.getChildAt(fab.getChildCount() - 1).performClick();
        main.findViewById(R.id.compose_tweet_action_button).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion reads the start
        // caused by the click just before it.
        assertEquals(ComposeTweetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.send_message_action_button).performClick();
        assertEquals(ConversationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestApp.drawerRow(main.findViewById(R.id.nav_view), "Settings").performClick();
        // The drawer starts Settings later, so the test waits with peekNextStartedActivity, which
        // leaves the intent queued for the assertion below.
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // commit writes synchronously, so the value is stored before the pause and resume that
        // should apply it.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("fab_visible_preference", false).commit();
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        assertEquals(View.GONE, fab.getVisibility());
    }
}
