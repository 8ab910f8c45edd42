package org.VALNEVO.tweetcomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.VALNEVO.tweetcomb.login.LoginActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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

    /** Lets the main looper run, its clock going on as time passes, until the condition holds, while the HTTP calls run on their threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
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

    /** Calls the server stand-in's API as the given user, as Twitter's clients do; the body, once checked that the call succeeded. */
    public static String api(String user, String method, String path, String params) {
        return call(user, method, path, params, true);
    }

    /** The body the server stand-in answers to a call of its API as the given user, error or not. */
    public static String answer(String user, String method, String path, String params) {
        return call(user, method, path, params, false);
    }

    /** An API call: path without ".json", params as the query of a GET or the form of a POST. */
    private static String call(String user, String method, String path, String params, boolean check) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "1.1/" + path + ".json"
                    + (method.equals("GET") && !params.isEmpty() ? "?" + params : "")).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "OAuth oauth_token=\"" + SERVER.token(user) + "\"");
            if (method.equals("POST")) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(params.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (check) {
                    assertEquals(path + " " + body, 200, c.getResponseCode());
                }
                return body;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {@link #api}, its JSON body parsed. */
    public static JsonElement json(String user, String method, String path, String params) {
        return JsonParser.parseString(api(user, method, path, params));
    }

    /** Uploads a file with that type and content to media/upload as multipart, as a Twitter client does; its media id. */
    public static long upload(String user, String type, String content) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "1.1/media/upload.json").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "OAuth oauth_token=\"" + SERVER.token(user) + "\"");
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"media\"; filename=\"f\"\r\nContent-Type: " + type
                        + "\r\n\r\n" + content + "\r\n--XyZ--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("media_id").getAsLong();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view and all its descendants, depth first. */
    public static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        for (View v : all(root)) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    /** The first visible view showing the text, or null. */
    public static View find(View v, String text) {
        return find(v, text, true);
    }

    /** The first view showing the text, skipping hidden branches if visible, or null. */
    public static View find(View v, String text, boolean visible) {
        if (visible && v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text, visible);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text view on screen (isShown) with exactly the text, or null. */
    public static TextView textView(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** Taps the view showing the text, shown or not: its nearest clickable ancestor. */
    public static void click(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text, false);
        assertTrue(text, v != null);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps the row the view is in: its nearest clickable ancestor. */
    public static void clickRow(View v) {
        assertNotNull(v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        assertTrue(v.performClick());
    }

    /** The drawer row with the given title (the parent of its label). */
    public static View drawerRow(View drawer, String title) {
        return (View) find(drawer, title, false).getParent();
    }

    /** Chooses the drawer item with the id, as a tap on it does. */
    public static void openDrawerItem(MainActivity main, int id) {
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id));
        waitFor(() -> true);
    }

    /** The number the drawer item's badge paints, or null when it paints nothing visible. */
    public static String badge(MainActivity main, int id) {
        Drawable icon = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id).getIcon();
        Drawable badge = ((LayerDrawable) icon).getDrawable(((LayerDrawable) icon).getNumberOfLayers() - 1);
        List<String> painted = new ArrayList<>();
        badge.setBounds(0, 0, 48, 48);
        badge.draw(new Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (paint.getAlpha() > 0) {
                    painted.add(text);
                }
            }
        });
        return painted.isEmpty() ? null : painted.get(0);
    }

    /** Waits for a posted notification with that title. */
    public static Notification waitForNotification(String title) {
        return waitForNotification(n -> title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))));
    }

    /** Waits for a posted notification that matches. */
    public static Notification waitForNotification(Predicate<Notification> wanted) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        waitFor(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (wanted.test(n)) {
                    found[0] = n;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A finger dragging the list down from its top. */
    public static void pullDown(View swipe) {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** The text of the row's text view with that id. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of the tweets in the tree, top to bottom. */
    public static List<String> tweets(View list) {
        List<String> texts = new ArrayList<>();
        for (View v : all(list)) {
            if (v.getId() == R.id.tweet_body) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }
}
