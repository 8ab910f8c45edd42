/*
 * Checks that each kind of media tile on a timeline card opens the right screen: holding a photo
 * shows a preview and tapping one opens the gallery at that photo, an uploaded video opens
 * VideoActivity on its server URL, and a YouTube link opens YoutubeActivity with the link's video
 * id. Media are uploaded with TestApp.upload, attached through statuses/update media_ids, and
 * served at SERVER.url() + "media/" + id. On a tweet that mixes kinds, every tile opens the
 * gallery, and the gallery's pages start the players. A third test shares a video and checks the
 * saved file, the share intent and the notification.
 */
package org.VALNEVO.tweetcomb.images;

import static org.VALNEVO.tweetcomb.TestApp.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.YoutubeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MediaTilesTest {

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        SERVER.addUser("med_me", "Med Me", false);
        SERVER.addUser("med_cam", "Med Cam", false);
        SERVER.follow("med_me", "med_cam");
        // The two photos are uploaded separately, and their ids are joined with a comma in
        // media_ids so one tweet carries both.
        long p1 = TestApp.upload("med_cam", "image/png", "bytes"), p2 = TestApp.upload("med_cam", "image/png", "bytes");
        long clip = TestApp.upload("med_cam", "video/mp4", "bytes");
        TestApp.api("med_cam", "POST", "statuses/update", "status=two+photos&media_ids=" + p1 + "," + p2);
        TestApp.api("med_cam", "POST", "statuses/update", "status=a+clip&media_ids=" + clip);
        // The status is URL-encoded because the link contains characters such as ?, = and : that
        // would otherwise break the form body.
        TestApp.api("med_cam", "POST", "statuses/update", "status=" + URLEncoder.encode("watch https://www.youtube.com/watch?v=dQw4w9WgXcQ", "UTF-8"));
        MainActivity main = TestApp.signIn("med_me", MainActivity.class);
        TestApp.waitFor(() -> TestApp.dump(main.getWindow().getDecorView(), "").contains("two photos"));

        ViewGroup photos = mediaOf(main.getWindow().getDecorView(), "two photos");
        photos.getChildAt(0).performLongClick(); // held: a preview shows until the finger lifts
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // Sending ACTION_UP directly ends the hold without a click, and that alone must close the
        // preview.
        photos.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(preview.isShowing());
        photos.getChildAt(1).performClick();
        Intent galleryIntent = shadowOf(main).peekNextStartedActivity();
        // The gallery gets every photo on the card, in upload order, and not just the tapped one.
        assertEquals(List.of(SERVER.url() + "media/" + p1, SERVER.url() + "media/" + p2), galleryIntent.getStringArrayListExtra("photos"));
        GalleryActivity gallery = TestApp.next(main, GalleryActivity.class);
        // Page 1 matches the index of the tapped tile.
        assertEquals(1, pager(gallery).getCurrentItem());
        pager(gallery).getChildAt(0).performClick(); // a tap on the photo closes the gallery
        assertTrue(gallery.isFinishing());

        // Each tile in the media row is a wrapper, and the wrapper's first child takes the click.
        ViewGroup video = (ViewGroup) mediaOf(main.getWindow().getDecorView(), "a clip").getChildAt(0);
        video.getChildAt(0).performClick();
        VideoActivity player = TestApp.next(main, VideoActivity.class);
        assertEquals(SERVER.url() + "media/" + clip, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());

        ViewGroup youtube = (ViewGroup) mediaOf(main.getWindow().getDecorView(), "watch").getChildAt(0);
        youtube.getChildAt(0).performClick();
        YoutubeActivity watch = TestApp.next(main, YoutubeActivity.class);
        // The player view is the first child of the content root, and its id is the v parameter
        // from the link.
        assertEquals("dQw4w9WgXcQ", ((YouTubePlayerView) ((ViewGroup) watch.findViewById(android.R.id.content)).getChildAt(0)).getVideoId());
    }

    @Test
    public void mixedTweetTilesOpenTheGalleryOnPagesThatPlay() throws Exception {
        SERVER.addUser("med_mix", "Med Mix", false);
        long photo = TestApp.upload("med_mix", "image/png", "bytes"), clip = TestApp.upload("med_mix", "video/mp4", "bytes");
        // One tweet carries a photo, a clip and a youtu.be link, and yields three tiles in that
        // order.
        TestApp.api("med_mix", "POST", "statuses/update", "status=" + URLEncoder.encode("mixed https://youtu.be/abcDEF12345", "UTF-8") + "&media_ids=" + photo + "," + clip);
        MainActivity main = TestApp.signIn("med_mix", MainActivity.class);
        // The account has only this tweet, so findViewById finds its media row.
        TestApp.waitFor(() -> main.findViewById(R.id.media_container) != null);
        ViewGroup tiles = main.findViewById(R.id.media_container);
        assertEquals(3, tiles.getChildCount()); // photo, video, YouTube

        ((ViewGroup) tiles.getChildAt(1)).getChildAt(0).performClick();
        GalleryActivity atVideo = TestApp.next(main, GalleryActivity.class);
        // Tapping the video tile opens the gallery at page 1 instead of the player.
        assertEquals(1, pager(atVideo).getCurrentItem());
        ((ViewGroup) pager(atVideo).getChildAt(0)).getChildAt(0).performClick();
        // A tap inside the pager starts the player from the gallery, not from the main screen.
        VideoActivity player = TestApp.next(atVideo, VideoActivity.class);
        assertEquals(SERVER.url() + "media/" + clip, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());

        ((ViewGroup) tiles.getChildAt(2)).getChildAt(0).performClick();
        GalleryActivity atYoutube = TestApp.next(main, GalleryActivity.class);
        // The YouTube tile is page 2, after the two attached media.
        assertEquals(2, pager(atYoutube).getCurrentItem());
        ((ViewGroup) pager(atYoutube).getChildAt(0)).getChildAt(0).performClick();
        YoutubeActivity watch = TestApp.next(atYoutube, YoutubeActivity.class);
        assertEquals("abcDEF12345", ((YouTubePlayerView) ((ViewGroup) watch.findViewById(android.R.id.content)).getChildAt(0)).getVideoId());
    }

    @Test
    public void sharingAVideoSavesItAndOffersTheFile() throws Exception {
        SERVER.addUser("med_share", "Med Share", false);
        long clip = TestApp.upload("med_share", "video/mp4", "bytes");
        TestApp.api("med_share", "POST", "statuses/update", "status=my+clip&media_ids=" + clip);
        MainActivity main = TestApp.signIn("med_share", MainActivity.class);
        TestApp.waitFor(() -> main.findViewById(R.id.media_container) != null);
        // The storage grant lets the share action write the video without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.media_container)).getChildAt(0)).getChildAt(0).performClick();
        VideoActivity player = TestApp.next(main, VideoActivity.class);

        player.findViewById(R.id.share).performClick();
        // The toast appears as soon as share is tapped, before the download completes.
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());
        TestApp.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        // The started activity wraps the real share intent in EXTRA_INTENT, the way a chooser
        // does.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        File saved = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The file is named after the media id, inside Videos under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Videos/" + clip), saved);
        // The saved bytes equal the uploaded content, so the file holds the served media.
        assertEquals("bytes", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        NotificationManager notifications = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Video Saved", shadowOf(shadowOf(notifications).getNotification(0)).getContentTitle().toString());
    }

    /**
     * The pager is the only view the gallery places in its content root.
     */
    private static ViewPager pager(GalleryActivity gallery) {
        return (ViewPager) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The media row of the card whose text starts with the given one. */
    private static ViewGroup mediaOf(View v, String text) {
        if (v.getId() == R.id.tweet_container && ((TextView) v.findViewById(R.id.tweet_body)).getText().toString().startsWith(text)) {
            return v.findViewById(R.id.media_container);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewGroup found = mediaOf(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
