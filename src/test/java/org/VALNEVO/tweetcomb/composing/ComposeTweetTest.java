/*
 * Drives the tweet composer end to end under Robolectric against the in-process test server
 * SERVER: each test seeds accounts and tweets on the server, signs in through TestApp, works the
 * compose screen by clicks and typed text, and then reads back what the server stored. Picking
 * pictures is simulated by registering the nested Gallery provider under the MediaStore authority,
 * so the image picker lists temp files made by image, and then handing the picker's result back to
 * the composer. Location is simulated through the shadow LocationManager and a permission result
 * delivered by hand. The private helpers find buttons by their label, dump a window's text for
 * substring checks and fake a pull-to-refresh gesture.
 */
package org.VALNEVO.tweetcomb.composing;

import static org.VALNEVO.tweetcomb.TestApp.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.content.Context;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.net.Uri;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.google.gson.JsonObject;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.images.GalleryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The 3000dp screen height gives the recycler and list views room to lay out every row, so child
 * counts such as the picture grid's match the number of items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ComposeTweetTest {

    @Test
    public void tweetWithImagesAndPlaceReachesServerAndTimeline() throws Exception {
        SERVER.addUser("cmp_me", "Cmp Me", false);
        // two places near the fix, far from the seed's (StartTest may have loaded them)
        SERVER.addPlace("cmp_place_1", "Grenoble", "Grenoble, France", "France", "FR", 45.19, 5.72);
        SERVER.addPlace("cmp_place_2", "Meylan", "Meylan, France", "France", "FR", 45.21, 5.78);
        SERVER.postTweet("cmp_me", "an older tweet");
        MainActivity main = TestApp.signIn("cmp_me", MainActivity.class);
        TestApp.waitFor(() -> text(main).contains("an older tweet"));
        // Storage is granted up front so that tapping the add cell opens the picker straight away
        // instead of asking for permission, which is the path the denied-permission test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        main.findViewById(R.id.compose_tweet_action_button).performClick();
        ComposeTweetActivity compose = TestApp.next(main, ComposeTweetActivity.class);
        TestApp.find(compose.getWindow().getDecorView(), EditText.class).setText("hello from Grenoble");
        // The second picture's path is kept so the gallery intent can be checked against it below.
        String two = image("two");
        pickImages(compose, image("one"), two);
        RecyclerView grid = TestApp.find(compose.getWindow().getDecorView(), RecyclerView.class);
        TestApp.waitFor(() -> grid.getChildCount() == 3); // two pictures and the add cell
        // Child 1 is the second picture, because the picked pictures come before the add cell.
        TestApp.find(grid.getChildAt(1), ImageView.class).performClick();
        assertEquals(List.of("file://" + two), TestApp.next(compose, GalleryActivity.class).getIntent().getStringArrayListExtra("photos"));
        // Three more are picked, five in all, so the grid has to drop one to stay within its
        // limit.
        pickImages(compose, image("three"), image("four"), image("five"));
        TestApp.waitFor(() -> grid.getChildCount() == 4 && !(grid.getChildAt(3) instanceof ImageButton)); // four at most, no add cell

        // The shadow lets the test both set a cached last-known fix and push live fixes to the
        // composer's listeners.
        ShadowLocationManager locations = shadowOf((LocationManager) compose.getSystemService(Context.LOCATION_SERVICE));
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(48.85, 2.35, System.currentTimeMillis() - 180_000)); // too old to use
        button(compose, "Add location").performClick();
        // The tap asks for location permission; the request is captured so its code and
        // permissions can be answered below.
        ShadowActivity.PermissionsRequest asked = shadowOf(compose).getLastRequestedPermission();
        // The permission is granted before the result is delivered, so any permission check the
        // activity makes while handling the result also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        compose.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The fresh fix sits 0.01 degrees of longitude from cmp_place_1 (45.19, 5.72), so Grenoble
        // is the place the composer shows first.
        locations.simulateLocation(fix(45.19, 5.73, System.currentTimeMillis()));
        TestApp.waitFor(() -> text(compose).contains("#location_name \"Grenoble, France\""));
        Spinner places = TestApp.find(compose.getWindow().getDecorView(), Spinner.class);
        places.performClick();
        // The spinner's dropdown opens as a list popup window, and the shadow application returns
        // the latest one so its rows can be read.
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        TestApp.waitFor(() -> rows.getChildCount() == 2);
        // Grenoble, the place nearer the fix, is listed before Meylan.
        assertEquals(List.of("Grenoble, France", "Meylan, France"),
                List.of(TestApp.text(rows.getChildAt(0), android.R.id.text1), TestApp.text(rows.getChildAt(1), android.R.id.text1)));
        // Position 1 with id 1 selects Meylan, so the tweet carries a place other than the one
        // chosen by default.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        TestApp.waitFor(() -> text(compose).contains("#location_name \"Meylan, France\""));

        button(compose, "Tweet").performClick();
        TestApp.waitFor(compose::isFinishing);
        // count=1 returns only the newest tweet on cmp_me's timeline, which is the one just sent.
        JsonObject posted = TestApp.json("cmp_me", "GET", "statuses/user_timeline", "count=1").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("hello from Grenoble", posted.get("text").getAsString());
        // The place id is cmp_place_2, the place picked by hand, not the nearest place.
        assertEquals("cmp_place_2", posted.getAsJsonObject("place").get("id").getAsString());
        // Four media items reach the server out of the five pictures picked.
        assertEquals(4, posted.getAsJsonObject("extended_entities").getAsJsonArray("media").size());

        // The main timeline was loaded before the tweet was sent, so it has to be refreshed before
        // the new card can appear.
        pull(main);
        TestApp.waitFor(() -> text(main).contains("hello from Grenoble"));
        // findViewById returns the first media container, which belongs to the new card because
        // the older tweet has no media.
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.media_container)).getChildCount());
    }

    @Test
    public void replyFromCardCarriesTheRepliedTweet() throws Exception {
        SERVER.addUser("cmp_rme", "Cmp Rme", false);
        SERVER.addUser("cmp_friend", "Cmp Friend", false);
        SERVER.follow("cmp_rme", "cmp_friend");
        // postTweet returns the tweet's id, which the reply must name in in_reply_to_status_id.
        long asked = SERVER.postTweet("cmp_friend", "what do you think");
        MainActivity main = TestApp.signIn("cmp_rme", MainActivity.class);
        TestApp.waitFor(() -> text(main).contains("what do you think"));

        // The friend's tweet is the only card on the timeline, so the first reply button belongs
        // to it.
        main.findViewById(R.id.reply_button).performClick();
        ComposeTweetActivity compose = TestApp.next(main, ComposeTweetActivity.class);
        EditText field = TestApp.find(compose.getWindow().getDecorView(), EditText.class);
        // The composer starts with the author's handle and a trailing space, so appended text
        // follows the mention directly.
        assertEquals("@cmp_friend ", field.getText().toString());
        field.append("agreed");
        button(compose, "Tweet").performClick();
        TestApp.waitFor(compose::isFinishing);

        JsonObject posted = TestApp.json("cmp_rme", "GET", "statuses/user_timeline", "count=1").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("@cmp_friend agreed", posted.get("text").getAsString());
        assertEquals(asked, posted.get("in_reply_to_status_id").getAsLong());
    }

    @Test
    public void refusedTweetKeepsTheScreenToTryAgain() throws Exception {
        SERVER.addUser("cmp_long", "Cmp Long", false);
        MainActivity main = TestApp.signIn("cmp_long", MainActivity.class);
        main.findViewById(R.id.compose_tweet_action_button).performClick();
        ComposeTweetActivity compose = TestApp.next(main, ComposeTweetActivity.class);
        EditText field = TestApp.find(compose.getWindow().getDecorView(), EditText.class);
        // 281 characters is one more than the 280 accepted on the second try below.
        field.setText("x".repeat(281));
        Button send = button(compose, "Tweet");
        send.performClick();
        TestApp.waitFor(() -> "Tweet sending failed".equals(ShadowToast.getTextOfLatestToast()));
        // The send button is enabled again after the failure, so the user can retry without
        // reopening the screen.
        assertTrue(send.isEnabled());
        assertFalse(compose.isFinishing());

        field.setText("x".repeat(280));
        send.performClick();
        TestApp.waitFor(compose::isFinishing);
        // A single tweet on the timeline shows that the refused attempt left nothing behind.
        assertEquals(1, TestApp.json("cmp_long", "GET", "statuses/user_timeline", "").getAsJsonArray().size());
    }

    @Test
    public void deniedStoragePermissionLeadsToSettings() {
        SERVER.addUser("cmp_deny", "Cmp Deny", false);
        MainActivity main = TestApp.signIn("cmp_deny", MainActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.compose_tweet_action_button).performClick();
        ComposeTweetActivity compose = TestApp.next(main, ComposeTweetActivity.class);

        RecyclerView grid = TestApp.find(compose.getWindow().getDecorView(), RecyclerView.class);
        // With no pictures chosen, the add cell is the grid's only child, at index 0.
        grid.getChildAt(0).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(compose).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
        // The denial is delivered by hand because Robolectric shows no system permission dialog.
        compose.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage permission required", shadowOf(dialog).getTitle().toString());
        // Without this clear, getNextStartedActivity below would return that earlier intent
        // instead of the settings screen.
        shadowOf(compose).clearNextStartedActivities(); // the system's permission request
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The test waits because the settings screen may be started after the click returns.
        TestApp.waitFor(() -> shadowOf(compose).peekNextStartedActivity() != null);
        Intent settings = shadowOf(compose).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's own details page, named by a package: URI.
        assertEquals("package:" + compose.getPackageName(), settings.getDataString());
    }

    /** Taps the add cell and chooses the pictures, the newest in the gallery, in the image picker. */
    private static void pickImages(ComposeTweetActivity compose, String... paths) {
        // Gallery.query reads this static field, so it has to be set before the picker queries the
        // provider; each call replaces the previous list.
        Gallery.paths = paths;
        // Registering under MediaStore.AUTHORITY routes the picker's media queries to Gallery
        // instead of the device's media store.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        RecyclerView grid = TestApp.find(compose.getWindow().getDecorView(), RecyclerView.class);
        // The last child is the add cell, both on an empty grid and after earlier picks, as long
        // as the grid is below its four-picture limit.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // The composer starts the picker for a result; the request is captured so the picker can
        // be built from its intent and its result routed back.
        ShadowActivity.IntentForResult asked = shadowOf(compose).getNextStartedActivityForResult();
        // Robolectric does not launch started activities, so the picker is built and set up by
        // hand from the captured intent.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, asked.intent).setup().get();
        GridView cells = TestApp.find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 1; i <= paths.length; i++) { // the camera cell comes first
            // Cells 1 to n select the n pictures in the order Gallery returns its rows.
            cells.performItemClick(null, i, i);
        }
        button(picker, "OK").performClick();
        // The picker's result code and intent are delivered as the answer to the original request,
        // which is how the composer learns the chosen files.
        shadowOf(compose).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Builds a GPS fix with the given coordinates and wall-clock time; elapsed realtime is always
     * stamped as now, so only the time passed in makes one fix stale and another fresh.
     */
    private static Location fix(double latitude, double longitude, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(time);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** The device's picture gallery. */
    public static class Gallery extends ContentProvider {
        /**
         * This is set by pickImages before each pick; query iterates over it, so it must not be
         * null when the picker runs.
         */
        static String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor pictures = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                pictures.addRow(new Object[]{path});
            }
            return pictures;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider started, so Robolectric accepts it in
            // setupContentProvider.
            return true;
        }

        /**
         * This override and the three below exist only because ContentProvider requires them; none
         * of them touches the picture list.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The file holds only the text "image " plus the name, not real image data; the path is
     * returned so the picker and the assertions can refer to it.
     */
    private static String image(String name) throws Exception {
        File file = File.createTempFile("cmp_" + name, ".png");
        Files.write(file.toPath(), ("image " + name).getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** Pulls the timeline down to refresh it. */
    private static void pull(MainActivity main) {
        // Fakes a drag: a down at y 10 and an up at y 2000 100 ms later, which the test relies on
        // to start a refresh.
        View swipe = main.findViewById(R.id.swipe_refresh_layout);
        long t = SystemClock.uptimeMillis();
        swipe.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        swipe.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 2000, 0));
    }

    /**
     * Searches every view in the window for a Button whose label matches exactly and returns the
     * first one found; if none matches, the test fails with the label in the message.
     */
    private static Button button(Activity activity, String text) {
        for (View v : TestApp.all(activity.getWindow().getDecorView())) {
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Dumps the whole window's view tree with an empty prefix, so callers can check for text
     * anywhere on screen.
     */
    private static String text(Activity activity) {
        return TestApp.dump(activity.getWindow().getDecorView(), "");
    }
}
