/*
 * Posts tweets with photos or videos on the test server, signs in, and connects a cast device
 * through CastContext, either fully or as a session that is still connecting. The device's remote
 * media client keeps every MediaInfo it loads in order, and the tests compare those entries'
 * content ids and types with the server's media URLs. A photo tap while connected both casts the
 * photo and opens a screen. While the session is connecting, only the photo is loaded at once;
 * when the device connects, the pending items are loaded and the expanded controls open. tile and
 * photo find the clickable image of a tweet's media; field pulls one string value out of a JSON
 * answer.
 */
package org.VALNEVO.tweetcomb.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.images.VideoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastTest {

    @Test
    public void tappingAPhotoWithADeviceConnectedLoadsItsUrlOnTheDevice() throws IOException {
        SERVER.addUser("caster1", "Caster One", false);
        // The upload answer is parsed with a regular expression, and the string form of the media
        // id is attached to the status.
        String mediaId = field(TestApp.api("caster1", "POST", "media/upload", "media_data=iVBORw0KGgo="), "media_id_string");
        // The status goes in a form body, so its text is URL-encoded.
        TestApp.api("caster1", "POST", "statuses/update", "status=" + URLEncoder.encode("look at this", "UTF-8") + "&media_ids=" + mediaId);
        MainActivity main = TestApp.signIn("caster1", MainActivity.class);
        // The device is connected before the tap, so the photo is loaded at once.
        CastSession device = CastContext.connectDevice(main);

        TestApp.waitFor(() -> photo(main) != null);
        photo(main).performClick();

        List<MediaInfo> loaded = device.getRemoteMediaClient().loaded;
        assertEquals(1, loaded.size());
        assertEquals(SERVER.url() + "media/" + mediaId, loaded.get(0).getContentId());
        assertEquals("images/*", loaded.get(0).getContentType());
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void whileConnectingPhotoAndVideoAreCastOnceTheSessionStarts() throws IOException {
        SERVER.addUser("caster2", "Caster Two", false);
        String photoId = field(TestApp.api("caster2", "POST", "media/upload", "media_data=iVBORw0KGgo="), "media_id_string");
        TestApp.api("caster2", "POST", "statuses/update", "status=photo&media_ids=" + photoId);
        // This upload is sent as multipart and returns a numeric id, which is appended to the form
        // unchanged.
        long videoId = TestApp.upload("caster2", "video/mp4", "0123456789");
        TestApp.api("caster2", "POST", "statuses/update", "status=video&media_ids=" + videoId);
        MainActivity main = TestApp.signIn("caster2", MainActivity.class);
        CastSession device = CastContext.startConnecting(main);

        TestApp.waitFor(() -> tile(main, "photo") != null && tile(main, "video") != null);
        tile(main, "photo").performClick();
        // While the session is still connecting, a photo tap loads the photo right away and also
        // opens a screen. The next line takes that intent off the queue so the video tap can be
        // checked on its own.
        assertEquals(SERVER.url() + "media/" + photoId, device.getRemoteMediaClient().loaded.get(0).getContentId());
        shadowOf(main).getNextStartedActivity();
        tile(main, "video").performClick();
        // While connecting, a video tap loads nothing and opens no screen.
        assertEquals(1, device.getRemoteMediaClient().loaded.size());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the device connects, the list holds the first photo load followed by the photo and
        // the video, in the order they were tapped, and the expanded controls screen is started.
        CastContext.connectDevice(main);
        List<String> ids = new ArrayList<>();
        for (MediaInfo info : device.getRemoteMediaClient().loaded) {
            ids.add(info.getContentType() + " " + info.getContentId());
        }
        assertEquals(Arrays.asList("images/* " + SERVER.url() + "media/" + photoId, "images/* " + SERVER.url() + "media/" + photoId,
                "videos/* " + SERVER.url() + "media/" + videoId), ids);
        assertEquals(ExpandedControlsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoScreenHandsItsVideoToADeviceThatConnects() throws IOException {
        SERVER.addUser("caster3", "Caster Three", false);
        long videoId = TestApp.upload("caster3", "video/mp4", "0123456789");
        TestApp.api("caster3", "POST", "statuses/update", "status=clip&media_ids=" + videoId);
        MainActivity main = TestApp.signIn("caster3", MainActivity.class);
        TestApp.waitFor(() -> tile(main, "clip") != null);
        tile(main, "clip").performClick();
        // With no device connected, a video tap opens the video screen.
        VideoActivity video = TestApp.next(main, VideoActivity.class);

        // When a device connects while the video screen is open, that screen loads its video onto
        // the device, starts the expanded controls and finishes.
        CastSession device = CastContext.connectDevice(main);
        assertEquals(SERVER.url() + "media/" + videoId, device.getRemoteMediaClient().loaded.get(0).getContentId());
        assertEquals(ExpandedControlsActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        assertTrue(video.isFinishing());
    }

    /** The clickable media tile of the tweet with that text. */
    private static View tile(MainActivity main, String text) {
        // The tweet is matched by the exact text of its body view, and then its media container is
        // searched for the first image view with a click listener.
        for (View v : TestApp.all(main.getWindow().getDecorView())) {
            if (v.getId() == R.id.tweet_container && v.findViewById(R.id.tweet_body) != null
                    && text.equals(((android.widget.TextView) v.findViewById(R.id.tweet_body)).getText().toString())) {
                for (View m : TestApp.all(v.findViewById(R.id.media_container))) {
                    if (m instanceof ImageView && m.hasOnClickListeners()) {
                        return m;
                    }
                }
            }
        }
        return null;
    }

    private static View photo(MainActivity main) {
        // findViewById returns the first media container in the tree. null is returned while it is
        // missing or not visible, so waitFor keeps polling.
        View container = main.findViewById(R.id.media_container);
        if (container == null || container.getVisibility() != View.VISIBLE) {
            return null;
        }
        for (View v : TestApp.all(container)) {
            if (v instanceof ImageView && v.hasOnClickListeners()) {
                return v;
            }
        }
        return null;
    }

    private static String field(String json, String name) {
        // This matches "name":"value" with no whitespace around the colon and a value without
        // quotes; for example, {"media_id_string":"42"} gives "42".
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        m.find();
        return m.group(1);
    }
}
