/*
 * Seeds the shared test server once, launches the login screen, taps its login button and waits
 * for it to start the main screen. It then lets the main looper run until the seeded tweet is on
 * screen. Both screens' view trees are printed to standard output, the header name and a second
 * tweet are checked, and the main screen's decor view is drawn into a bitmap and saved as a PNG.
 * Native graphics mode and the fixed 411dp by 731dp xhdpi qualifiers let the drawn picture hold
 * the rendered screen at a fixed size.
 */
package org.VALNEVO.tweetcomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.VALNEVO.tweetcomb.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The start command (README, "Start"): the server stand-in with its seed data, the launcher, sign-in as the seed's
 * account, what each screen shows, and target/screenshots/main.png of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartTest {

    @Test
    public void startsSignsInAndShowsTheSeedAccountsTimeline() throws IOException {
        seedOnce();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print("Login screen", login);
        login.findViewById(R.id.twitter_login_button).performClick();
        // The click starts the main screen only after the sign-in's HTTP calls finish on other
        // threads, so the looper is polled until an intent is queued.
        TestApp.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = TestApp.next(login, MainActivity.class);
        // settle is used instead of TestApp.waitFor because it allows 20 seconds and then idles 2
        // more seconds, letting animations end before the dump and the picture.
        settle(() -> TestApp.textView(main.getWindow().getDecorView(), "Fresh sourdough this morning #baking") != null);
        print("Main screen", main);
        assertEquals("Alice Archer", ((TextView) main.findViewById(R.id.active_account_name)).getText().toString());
        assertTrue(TestApp.textView(main.getWindow().getDecorView(), "Thanks all! #cycling") != null);
        // At xhdpi (2 px per dp) the 411dp-wide screen gives a picture about 822 pixels wide.
        png(main, new File("target/screenshots/main.png"));
    }

    /** The seed goes in once per JVM: the server is shared with the other tests. */
    private static void seedOnce() throws IOException {
        // If either call throws, the seed is taken as absent and loaded. When an earlier test in
        // this JVM has already seeded, both calls succeed and alice becomes the user the next
        // login signs in as.
        try {
            SERVER.token("alice");
            SERVER.signIn("alice");
        } catch (RuntimeException notSeeded) {
            SERVER.seed();
        }
    }

    /** Runs the main looper, clock included (animations, delayed posts), until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        // The condition is checked before the first step. Each round moves the looper's clock 100
        // ms and sleeps 10 ms of real time so background threads can progress. The timeout is
        // measured on the wall clock.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final 2 seconds lets posts and animations that the condition did not wait for run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void print(String title, Activity activity) {
        System.out.println("=== " + title + " (" + activity.getClass().getSimpleName() + ") ===");
        System.out.println(TestApp.dump(activity.getWindow().getDecorView(), ""));
    }

    private static void png(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // createBitmap fails on a zero width or height, so the decor view must already have been
        // laid out, which setup() and the settle loop provide.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // This creates target/screenshots when it is missing; its result is not checked, and a
        // failure shows up when the stream is opened.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen picture: " + file.getAbsolutePath());
    }
}
