package org.VALNEVO.tweetcomb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.VALNEVO.tweetcomb.login.LoginActivity;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import tweetserver.TweetServer;

/** The Twitter API server stand-in for the tests, and the steps a user takes through the program. */
public final class TestApp {

    public static final TweetServer SERVER = start();

    private static TweetServer start() {
        try {
            return new TweetServer().start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run until the condition holds, while the HTTP calls run on their threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Launches the program as the launcher does, taps the login button, and opens the screen it starts. */
    public static <T extends Activity> T signIn(String screenName, Class<T> expected) {
        SERVER.signIn(screenName);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.twitter_login_button).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, expected);
    }

    /** The view tree with its texts, as the user would see the screen. */
    public static String dump(android.view.View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f) {
            sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof android.widget.TextView) {
            sb.append(" \"").append(((android.widget.TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != android.view.View.VISIBLE) {
            sb.append(" [hidden]");
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append('\n').append(dump(g.getChildAt(i), indent + "  "));
            }
        }
        return sb.toString();
    }

    /** Opens the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
