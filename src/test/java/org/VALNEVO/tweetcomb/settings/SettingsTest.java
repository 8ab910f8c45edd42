/*
 * Robolectric tests that changed settings take effect. The tests cover theme, colour and text size
 * recreating screens, page size changing how many tweets a refresh loads, and switches hiding the
 * floating button and cast button. They also check that notification switches start and stop
 * NotificationsService and that the privacy entry opens a view intent. signedIn registers
 * lifecycle callbacks that append each created activity to created, and last uses that list to
 * find the recreated screens. openSettings, preference, click and choose drive the drawer, the
 * preference list and the list dialogs, idling the main looper after each tap.
 */
package org.VALNEVO.tweetcomb.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.cast.framework.CastContext;
import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.notifications.NotificationsService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Activities in the order they were created, filled by the callbacks that signedIn registers.
     */
    private final List<Activity> created = new ArrayList<>();

    @Test
    public void darkThemeRecreatesTheScreensDark() {
        SERVER.addUser("theme1", "Theme One", false);
        MainActivity main = signedIn("theme1");
        // Both screens start with a light theme; choosing Dark must produce a new, dark
        // SettingsActivity.
        assertTrue(isLight(main));
        SettingsActivity settings = openSettings(main);
        assertTrue(isLight(settings));

        choose(settings, R.string.themePref, "Dark");
        TestApp.waitFor(() -> last(SettingsActivity.class) != settings);
        assertFalse(isLight(last(SettingsActivity.class)));

        // Resuming the main screen makes it recreate as well, seen as a newer MainActivity in
        // created.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        TestApp.waitFor(() -> last(MainActivity.class) != null && last(MainActivity.class) != main);
        assertFalse(isLight(last(MainActivity.class)));
    }

    @Test
    public void colourAndTextSizeRecreateTheSettingsScreenWithThem() {
        SERVER.addUser("colour1", "Colour One", false);
        SettingsActivity settings = openSettings(signedIn("colour1"));
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Opens the first colour picker row in the list.
            if (list.getAdapter().getItem(i) instanceof ColorPickerPreference) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        // The picker dialog's content view holds the swatches in its first child, and the first
        // swatch is clicked.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        swatches.getChildAt(0).performClick();
        TestApp.waitFor(() -> last(SettingsActivity.class) != settings);
        SettingsActivity recreated = last(SettingsActivity.class);
        int red = recreated.getResources().getColor(android.R.color.holo_red_light);
        // The recreated screen's toolbar must be painted with the colour of that first swatch, the
        // holo red light colour.
        assertEquals(red, ((ColorDrawable) recreated.findViewById(R.id.toolbar).getBackground()).getColor());

        choose(recreated, R.string.text_size_pref, "Huge");
        TestApp.waitFor(() -> last(SettingsActivity.class) != recreated);
        TypedValue small = new TypedValue();
        last(SettingsActivity.class).getTheme().resolveAttribute(android.R.attr.textAppearanceSmall, small, true);
        // After "Huge" the theme's small text appearance resolves to the style named
        // Colorful_TextAppearance_HUGE.
        assertEquals(recreated.getResources().getIdentifier("Colorful_TextAppearance_HUGE", "style", recreated.getPackageName()), small.resourceId);
    }

    @Test
    public void privacyPolicyOpensInACustomTab() {
        SERVER.addUser("privacy1", "Privacy One", false);
        SettingsActivity settings = openSettings(signedIn("privacy1"));
        click(settings, R.string.privacy_policy);
        // The policy opens as an ACTION_VIEW intent for its web address.
        Intent tab = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://www.iubenda.com/privacy-policy/00000000", tab.getDataString());
    }

    @Test
    public void fiveResultsPerPageMakesTheTimelineLoadFiveTweets() {
        SERVER.addUser("pages1", "Pages One", false);
        SERVER.postTweet("pages1", "old tweet");
        MainActivity main = signedIn("pages1");
        TestApp.waitFor(() -> TestApp.textView(main.getWindow().getDecorView(), "old tweet") != null);
        SettingsActivity settings = openSettings(main);
        // Sets five results per page. The resume that follows lets the main screen pick up the new
        // setting before the eight new tweets are posted.
        choose(settings, R.string.no_results_preference, "5");
        settings.finish();
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        for (int i = 1; i <= 8; i++) {
            SERVER.postTweet("pages1", "fresh tweet " + i);
        }

        View swipe = main.findViewById(R.id.swipe_refresh_layout);
        // Synthetic down, move and up events drag from y 10 to 600 on the refresh layout, which
        // acts as a pull to refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 600, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 600, 0));
        TestApp.waitFor(() -> TestApp.textView(main.getWindow().getDecorView(), "fresh tweet 8") != null);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        list.scrollBy(0, 100_000);
        TestApp.waitFor(() -> TestApp.textView(main.getWindow().getDecorView(), "old tweet") != null);
        // The refresh brings the five newest tweets, 8 down to 4, and the old tweet already shown
        // follows them directly; tweets 3 to 1 are not in the list.
        assertEquals(Arrays.asList("fresh tweet 8", "fresh tweet 7", "fresh tweet 6", "fresh tweet 5", "fresh tweet 4", "old tweet"),
                TestApp.tweets(list));
    }

    @Test
    public void fabAndCastSwitchesHideTheButtonsOnReturn() {
        SERVER.addUser("fab1", "Fab One", false);
        MainActivity main = signedIn("fab1");
        // With a cast connection started and the screen resumed, both the floating button and the
        // media route button show.
        CastContext.startConnecting(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.fab).isShown());
        assertTrue(main.findViewById(R.id.media_route_menu_item).isShown());

        SettingsActivity settings = openSettings(main);
        click(settings, R.string.fab_visible_preference);
        click(settings, R.string.cast_pref_key);
        settings.finish();
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.findViewById(R.id.fab).isShown());
        // After both switches are turned off, the floating button stays in the layout but is
        // hidden, while the media route item is removed entirely.
        assertNull(main.findViewById(R.id.media_route_menu_item));
    }

    @Test
    public void notificationSwitchesStartAndStopTheService() {
        SERVER.addUser("notif1", "Notif One", false);
        MainActivity main = signedIn("notif1");
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = openSettings(main);

        // The six per-type notification switches, all on at the start.
        int[] types = {R.string.mentions_notification_key, R.string.favourites_notification_key, R.string.replies_notification_key,
                R.string.retweets_notification_key, R.string.dm_notification_key, R.string.following_notification_key};
        // No stop happens while the switches are turned off one by one. Only after the sixth does
        // the master switch turn off, the service stop and the type switches become disabled.
        for (int type : types) {
            assertNull(shadowOf(app).getNextStoppedService());
            click(settings, type);
        }
        TwoStatePreference master = (TwoStatePreference) preference(settings, R.string.notifications_enable_key);
        assertFalse(master.isChecked());
        assertEquals(NotificationsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(preference(settings, types[0]).isEnabled());

        // Turning the master back on starts the service and turns on and enables all six type
        // switches.
        click(settings, R.string.notifications_enable_key);
        assertTrue(master.isChecked());
        assertEquals(NotificationsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        for (int type : types) {
            assertTrue(((CheckBoxPreference) preference(settings, type)).isChecked());
            assertTrue(preference(settings, type).isEnabled());
        }

        // Turning it off again stops the service and turns the type switches off.
        click(settings, R.string.notifications_enable_key);
        assertEquals(NotificationsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(((CheckBoxPreference) preference(settings, types[0])).isChecked());
    }

    /**
     * Reads isLightTheme from the activity's theme and takes true when the theme does not set it.
     * The array is recycled even if reading fails.
     */
    private boolean isLight(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.isLightTheme});
        try {
            return a.getBoolean(0, true);
        } finally {
            a.recycle();
        }
    }

    /**
     * Returns the most recently created activity of the given type, or null if none has been
     * recorded.
     */
    private <T extends Activity> T last(Class<T> type) {
        T found = null;
        for (Activity a : created) {
            if (type.isInstance(a)) {
                found = type.cast(a);
            }
        }
        return found;
    }

    /**
     * The callbacks are registered before sign-in, so the main activity itself is recorded too.
     * Each call registers one more set of callbacks.
     */
    private MainActivity signedIn(String screenName) {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        MainActivity main = TestApp.signIn(screenName, MainActivity.class);
        TestApp.waitFor(() -> main.findViewById(R.id.active_account_name) != null);
        return main;
    }

    /** Taps "Settings" in the drawer. */
    private SettingsActivity openSettings(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        View drawer = main.findViewById(R.id.nav_view);
        // Climbs from the label to the first ancestor with a click listener, since the label
        // itself does not handle the tap.
        View row = textView(drawer, main.getString(R.string.settings));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return TestApp.next(main, SettingsActivity.class);
    }

    private Preference preference(SettingsActivity settings, int key) {
        // Finds the preference by its key string in the fragment held in R.id.settings_content.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_content);
        return fragment.findPreference(settings.getString(key));
    }

    /** Taps the preference's row in the settings list. */
    private void click(SettingsActivity settings, int key) {
        Preference preference = preference(settings, key);
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches the row by identity with the preference object and clicks it with that row's
            // item id. If no row holds it, the test fails with an AssertionError.
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row for " + preference.getKey());
    }

    /** Taps a list preference's row, then the entry in its dialog. */
    private void choose(SettingsActivity settings, int key, String entry) {
        click(settings, key);
        // The latest dialog is taken as the list preference's AlertDialog; each entry is compared
        // as text, and an entry that is not there fails the test.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(options.getAdapter().getItem(i)))) {
                options.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    private static int tweetCount(MainActivity main) {
        int n = 0;
        for (View v : TestApp.all(main.getWindow().getDecorView())) {
            if (v.getId() == R.id.tweet_body) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the first view whose text equals text exactly. It fails with an AssertionError
     * instead of returning null, unlike TestApp.textView, which SavedSearchTest checks for null.
     */
    private static TextView textView(View root, String text) {
        for (View v : TestApp.all(root)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no " + text);
    }
}
