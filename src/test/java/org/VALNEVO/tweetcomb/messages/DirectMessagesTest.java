package org.VALNEVO.tweetcomb.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;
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
import android.support.design.widget.NavigationView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessageInput;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.login.LoginActivity;
import org.VALNEVO.tweetcomb.notifications.NotificationsService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectMessagesTest {

    private ServiceController<NotificationsService> service;

    @After
    public void stopStream() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void messageFromAnotherUserNotifiesRaisesTheBadgeAndListsOneRowPerPartner() throws Exception {
        SERVER.addUser("dm_me", "Dee Me", false);
        SERVER.addUser("dm_ann", "Ann Sender", false);
        SERVER.addUser("dm_bob", "Bob Pal", false);
        api("dm_bob", "POST", "direct_messages/new", "screen_name=dm_me&text=hi+from+bob");
        api("dm_me", "POST", "direct_messages/new", "screen_name=dm_bob&text=hello+bob");
        MainActivity main = TestApp.signIn("dm_me", MainActivity.class);
        startServiceAsLoginActivityDoes("dm_me");

        api("dm_ann", "POST", "direct_messages/new", "screen_name=dm_me&text=hey+there");
        Notification n = waitForNotification("dm_ann messaged you");
        assertEquals("hey there", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Reply", n.actions[0].title.toString());
        assertEquals("View Profile", n.actions[1].title.toString());

        // the sender is counted unread just after the notification shows; the drawer counts on each selection
        TestApp.waitFor(() -> {
            openDrawerItem(main, R.id.messages_event);
            return "1".equals(badge(main, R.id.messages_event));
        });
        ViewGroup list = main.findViewById(R.id.dialogsList);
        TestApp.waitFor(() -> list.getChildCount() == 2);
        String rows = TestApp.dump(list, "");
        // newest conversation first; each row shows the partner, the last message either way, and the unread count
        assertTrue(rows, rows.matches("(?s).*Ann Sender.*hey there.*\"1\".*Bob Pal.*hello bob.*"));
        assertFalse(rows, rows.contains("hi from bob"));

        // opening the conversation shows its messages and marks them read
        list.getChildAt(0).performClick();
        ConversationActivity conversation = TestApp.next(main, ConversationActivity.class);
        TestApp.waitFor(() -> text(conversation, "hey there") != null);
        assertEquals("Ann Sender", titleOf(conversation));
        openDrawerItem(main, R.id.messages_event);
        assertNull(badge(main, R.id.messages_event));
    }

    @Test
    public void sendingAndDeletingInAConversationChangeTheServer() throws Exception {
        SERVER.addUser("dm_me2", "Dee Me Two", false);
        SERVER.addUser("dm_cat", "Cat Friend", false);
        api("dm_cat", "POST", "direct_messages/new", "screen_name=dm_me2&text=ping");
        Thread.sleep(1100); // message times count whole seconds
        api("dm_me2", "POST", "direct_messages/new", "screen_name=dm_cat&text=hello+cat");
        Thread.sleep(1100);
        api("dm_cat", "POST", "direct_messages/new", "screen_name=dm_me2&text=again");
        MainActivity main = TestApp.signIn("dm_me2", MainActivity.class);
        openDrawerItem(main, R.id.messages_event);
        ViewGroup list = main.findViewById(R.id.dialogsList);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        ConversationActivity conversation = TestApp.next(main, ConversationActivity.class);
        TestApp.waitFor(() -> text(conversation, "ping") != null);
        // received and sent messages in the order written, oldest on top; the user's own on the right
        String shown = TestApp.dump(conversation.findViewById(R.id.messagesList), "");
        assertTrue(shown, shown.matches("(?s).*\"ping\n.*\"hello cat\n.*\"again\n.*"));
        assertEquals(Gravity.END, ((LinearLayout) text(conversation, "hello cat").getParent()).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.START, ((LinearLayout) text(conversation, "again").getParent()).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        send(conversation, "pong");
        TestApp.waitFor(() -> get("dm_me2", "direct_messages/sent", "").contains("\"text\":\"pong\""));
        TestApp.waitFor(() -> true);
        assertNotNull(text(conversation, "pong"));

        // long-press selects the bubble; the menu's delete removes it on the server and from the screen
        ((View) text(conversation, "ping").getParent()).performLongClick();
        conversation.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.delete_item));
        TestApp.waitFor(() -> !get("dm_me2", "direct_messages", "").contains("\"text\":\"ping\""));
        TestApp.waitFor(() -> text(conversation, "ping") == null);
        assertNotNull(text(conversation, "pong"));

        // a message the server refuses (the partner blocked the user) is taken back and its text restored
        api("dm_cat", "POST", "blocks/create", "screen_name=dm_me2");
        send(conversation, "still there?");
        TestApp.waitFor(() -> "Message sending failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(text(conversation, "still there?\n"));
        assertEquals("still there?", ((MessageInput) conversation.findViewById(R.id.input)).getInputEditText().getText().toString());
    }

    @Test
    public void newMessageFindsItsRecipientOrSaysWhatIsMissing() throws Exception {
        SERVER.addUser("dm_me3", "Dee Me Three", false);
        SERVER.addUser("dm_dan_f", "Dan Follow", false);
        SERVER.follow("dm_me3", "dm_dan_f");
        api("dm_dan_f", "POST", "direct_messages/new", "screen_name=dm_me3&text=yo");
        MainActivity main = TestApp.signIn("dm_me3", MainActivity.class);
        main.findViewById(R.id.send_message_action_button).performClick();
        ConversationActivity message = TestApp.next(main, ConversationActivity.class);
        assertEquals("New Message", titleOf(message));
        EditText input = ((MessageInput) message.findViewById(R.id.input)).getInputEditText();

        send(message, "anyone?");
        assertEquals("Enter a recipient", ShadowToast.getTextOfLatestToast());
        assertEquals("anyone?", input.getText().toString());

        ((EditText) message.findViewById(R.id.recipient_edittext)).setText("@dm_nobody_here");
        send(message, null);
        TestApp.waitFor(() -> "No user found with that handle".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("anyone?", input.getText().toString());

        // typing suggests the users followed; leaving the field finds the conversation with that handle
        AutoCompleteTextView recipient = (AutoCompleteTextView) message.findViewById(R.id.recipient_edittext);
        recipient.requestFocus();
        recipient.setText("dan_");
        assertEquals(1, recipient.getAdapter().getCount());
        assertTrue(TestApp.dump(recipient.getAdapter().getView(0, null, (ViewGroup) recipient.getRootView()), "").contains("Dan Follow"));
        recipient.setText("@DM_Dan_F");
        input.requestFocus();
        TestApp.waitFor(() -> text(message, "yo\n") != null);
        send(message, null);
        TestApp.waitFor(() -> get("dm_me3", "direct_messages/sent", "").contains("\"text\":\"anyone?\""));
        assertTrue(get("dm_me3", "direct_messages/sent", "").contains("\"screen_name\":\"dm_dan_f\""));
    }

    /** LoginActivity, launched again as the launcher does, starts the service; it runs as the system would run it. */
    private void startServiceAsLoginActivityDoes(String screenName) throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service = Robolectric.buildService(NotificationsService.class, start).create().startCommand(0, 1);
        TestApp.waitFor(() -> SERVER.openStreams(screenName) == 1);
    }

    private static void send(Activity activity, String text) {
        MessageInput input = activity.findViewById(R.id.input);
        if (text != null) {
            input.getInputEditText().setText(text);
        }
        ViewGroup row = input;
        row.getChildAt(1).performClick();
        TestApp.waitFor(() -> true);
    }

    private static String titleOf(Activity activity) {
        android.support.v7.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return String.valueOf(toolbar.getTitle());
    }

    private static TextView text(Activity activity, String start) {
        return find(activity.getWindow().getDecorView(), start);
    }

    private static TextView find(View v, String start) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith(start)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void openDrawerItem(MainActivity main, int id) {
        main.a(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id));
        TestApp.waitFor(() -> true);
    }

    /** The number the drawer item's badge paints, or null when it paints nothing visible. */
    private static String badge(MainActivity main, int id) {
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

    private static Notification waitForNotification(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        TestApp.waitFor(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    found[0] = n;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String get(String user, String path, String params) {
        try {
            return api(user, "GET", path, params);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call to the server's API as the given user. */
    private static String api(String user, String method, String path, String params) throws IOException {
        URL url = new URL(SERVER.url() + "1.1/" + path + ".json" + (method.equals("GET") ? "?" + params : ""));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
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
            assertTrue(path + " " + c.getResponseCode() + " " + body, c.getResponseCode() < 400);
            return body;
        }
    }
}
