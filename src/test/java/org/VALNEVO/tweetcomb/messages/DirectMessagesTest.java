/*
 * Robolectric tests drive the direct-message screens against the static SERVER. Each test seeds
 * users and messages through TestApp.api, acting as each user, then signs in. It clicks from
 * MainActivity's drawer into ConversationActivity and checks both what the views show and what the
 * server records. The first test also starts NotificationsService the way LoginActivity does and
 * keeps its controller in a field, which the @After method destroys. The helpers type and send,
 * read the toolbar title, and find visible text by prefix anywhere in an activity's window.
 */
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
import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class DirectMessagesTest {

    /**
     * Set only by startServiceAsLoginActivityDoes, so it stays null in tests that never start the
     * service.
     */
    private ServiceController<NotificationsService> service;

    /**
     * Destroying the service ends the stream that SERVER.openStreams counts, so a later test that
     * waits for exactly one open stream is not thrown off by this one.
     */
    @After
    public void stopStream() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void messageFromAnotherUserNotifiesRaisesTheBadgeAndListsOneRowPerPartner() throws Exception {
        // Each test uses its own handles (dm_me, dm_me2, dm_me3), which keeps its users and
        // conversations apart on the one static SERVER.
        SERVER.addUser("dm_me", "Dee Me", false);
        SERVER.addUser("dm_ann", "Ann Sender", false);
        SERVER.addUser("dm_bob", "Bob Pal", false);
        // Bob writes first and dm_me answers, so the last message with Bob is dm_me's own "hello
        // bob", and the earlier "hi from bob" must not reach the list.
        TestApp.api("dm_bob", "POST", "direct_messages/new", "screen_name=dm_me&text=hi+from+bob");
        TestApp.api("dm_me", "POST", "direct_messages/new", "screen_name=dm_bob&text=hello+bob");
        MainActivity main = TestApp.signIn("dm_me", MainActivity.class);
        // The stream has to be open before Ann posts, because the notification awaited next is
        // caused by her message.
        startServiceAsLoginActivityDoes("dm_me");

        TestApp.api("dm_ann", "POST", "direct_messages/new", "screen_name=dm_me&text=hey+there");
        Notification n = TestApp.waitForNotification("dm_ann messaged you");
        assertEquals("hey there", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The action order is fixed: index 0 is Reply and index 1 is View Profile.
        assertEquals("Reply", n.actions[0].title.toString());
        assertEquals("View Profile", n.actions[1].title.toString());

        // the sender is counted unread just after the notification shows; the drawer counts on each selection
        TestApp.waitFor(() -> {
            TestApp.openDrawerItem(main, R.id.messages_event);
            return "1".equals(TestApp.badge(main, R.id.messages_event));
        });
        ViewGroup list = main.findViewById(R.id.dialogsList);
        // Three users wrote four messages but there are only two partners, Ann and Bob, so there
        // are two rows.
        TestApp.waitFor(() -> list.getChildCount() == 2);
        String rows = TestApp.dump(list, "");
        // newest conversation first; each row shows the partner, the last message either way, and the unread count
        assertTrue(rows, rows.matches("(?s).*Ann Sender.*hey there.*\"1\".*Bob Pal.*hello bob.*"));
        // Only the latest message per partner is shown, and Bob's "hi from bob" is older than
        // "hello bob".
        assertFalse(rows, rows.contains("hi from bob"));

        // opening the conversation shows its messages and marks them read
        list.getChildAt(0).performClick();
        ConversationActivity conversation = TestApp.next(main, ConversationActivity.class);
        // Messages load after the screen opens, so the test waits until a shown TextView starts
        // with Ann's text.
        TestApp.waitFor(() -> text(conversation, "hey there") != null);
        assertEquals("Ann Sender", titleOf(conversation));
        TestApp.openDrawerItem(main, R.id.messages_event);
        // A null badge means nothing is counted unread once the conversation has been opened.
        assertNull(TestApp.badge(main, R.id.messages_event));
    }

    @Test
    public void sendingAndDeletingInAConversationChangeTheServer() throws Exception {
        SERVER.addUser("dm_me2", "Dee Me Two", false);
        SERVER.addUser("dm_cat", "Cat Friend", false);
        TestApp.api("dm_cat", "POST", "direct_messages/new", "screen_name=dm_me2&text=ping");
        // 1100 ms is more than one whole second, so ping, hello cat and again each get a distinct
        // time and their order is fixed.
        Thread.sleep(1100); // message times count whole seconds
        TestApp.api("dm_me2", "POST", "direct_messages/new", "screen_name=dm_cat&text=hello+cat");
        Thread.sleep(1100);
        TestApp.api("dm_cat", "POST", "direct_messages/new", "screen_name=dm_me2&text=again");
        MainActivity main = TestApp.signIn("dm_me2", MainActivity.class);
        TestApp.openDrawerItem(main, R.id.messages_event);
        ViewGroup list = main.findViewById(R.id.dialogsList);
        // All three messages are between dm_me2 and dm_cat, so there is a single row.
        TestApp.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        ConversationActivity conversation = TestApp.next(main, ConversationActivity.class);
        TestApp.waitFor(() -> text(conversation, "ping") != null);
        // received and sent messages in the order written, oldest on top; the user's own on the right
        String shown = TestApp.dump(conversation.findViewById(R.id.messagesList), "");
        assertTrue(shown, shown.matches("(?s).*\"ping\n.*\"hello cat\n.*\"again\n.*"));
        // Masking with RELATIVE_HORIZONTAL_GRAVITY_MASK keeps only the horizontal start/end bits
        // of the bubble's parent, so vertical gravity flags cannot change the result.
        assertEquals(Gravity.END, ((LinearLayout) text(conversation, "hello cat").getParent()).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.START, ((LinearLayout) text(conversation, "again").getParent()).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        send(conversation, "pong");
        // The send is checked on the server, through dm_me2's sent list, before the screen is
        // checked.
        TestApp.waitFor(() -> TestApp.api("dm_me2", "GET", "direct_messages/sent", "").contains("\"text\":\"pong\""));
        TestApp.waitFor(() -> true);
        assertNotNull(text(conversation, "pong"));

        // long-press selects the bubble; the menu's delete removes it on the server and from the screen
        ((View) text(conversation, "ping").getParent()).performLongClick();
        // The long-press only selects the bubble, and deleting happens through the options-menu
        // item, invoked here directly.
        conversation.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.delete_item));
        // This queries the received list, where ping (sent by dm_cat) would appear while it still
        // exists.
        TestApp.waitFor(() -> !TestApp.api("dm_me2", "GET", "direct_messages", "").contains("\"text\":\"ping\""));
        TestApp.waitFor(() -> text(conversation, "ping") == null);
        assertNotNull(text(conversation, "pong"));

        // a message the server refuses (the partner blocked the user) is taken back and its text restored
        TestApp.api("dm_cat", "POST", "blocks/create", "screen_name=dm_me2");
        send(conversation, "still there?");
        TestApp.waitFor(() -> "Message sending failed".equals(ShadowToast.getTextOfLatestToast()));
        // The trailing "\n" matches a message bubble only; the input field still holds exactly
        // "still there?", and that would match the plain prefix.
        assertNull(text(conversation, "still there?\n"));
        assertEquals("still there?", ((MessageInput) conversation.findViewById(R.id.input)).getInputEditText().getText().toString());
    }

    @Test
    public void newMessageFindsItsRecipientOrSaysWhatIsMissing() throws Exception {
        SERVER.addUser("dm_me3", "Dee Me Three", false);
        SERVER.addUser("dm_dan_f", "Dan Follow", false);
        // The follow is what puts dm_dan_f among the recipient suggestions further down.
        SERVER.follow("dm_me3", "dm_dan_f");
        // Dan has already written, so there is a conversation to find once his handle is entered.
        TestApp.api("dm_dan_f", "POST", "direct_messages/new", "screen_name=dm_me3&text=yo");
        MainActivity main = TestApp.signIn("dm_me3", MainActivity.class);
        main.findViewById(R.id.send_message_action_button).performClick();
        ConversationActivity message = TestApp.next(main, ConversationActivity.class);
        assertEquals("New Message", titleOf(message));
        EditText input = ((MessageInput) message.findViewById(R.id.input)).getInputEditText();

        send(message, "anyone?");
        // Without a recipient the send is refused before any server call, so the toast can be read
        // at once without waiting.
        assertEquals("Enter a recipient", ShadowToast.getTextOfLatestToast());
        assertEquals("anyone?", input.getText().toString());

        ((EditText) message.findViewById(R.id.recipient_edittext)).setText("@dm_nobody_here");
        // Passing null clicks send again, leaving "anyone?" in the input unchanged.
        send(message, null);
        TestApp.waitFor(() -> "No user found with that handle".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("anyone?", input.getText().toString());

        // typing suggests the users followed; leaving the field finds the conversation with that handle
        AutoCompleteTextView recipient = (AutoCompleteTextView) message.findViewById(R.id.recipient_edittext);
        recipient.requestFocus();
        recipient.setText("dan_");
        // "dan_" matches one followed user, dm_dan_f, so the adapter holds a single suggestion.
        assertEquals(1, recipient.getAdapter().getCount());
        assertTrue(TestApp.dump(recipient.getAdapter().getView(0, null, (ViewGroup) recipient.getRootView()), "").contains("Dan Follow"));
        // Upper case and a leading @ are expected to still find dm_dan_f's conversation.
        recipient.setText("@DM_Dan_F");
        input.requestFocus();
        // The "\n" limits the match to a bubble, here the earlier "yo" from Dan.
        TestApp.waitFor(() -> text(message, "yo\n") != null);
        send(message, null);
        TestApp.waitFor(() -> TestApp.api("dm_me3", "GET", "direct_messages/sent", "").contains("\"text\":\"anyone?\""));
        // The server records the recipient in lower case, even though the handle was typed as
        // @DM_Dan_F.
        assertTrue(TestApp.api("dm_me3", "GET", "direct_messages/sent", "").contains("\"screen_name\":\"dm_dan_f\""));
    }

    /** LoginActivity, launched again as the launcher does, starts the service; it runs as the system would run it. */
    private void startServiceAsLoginActivityDoes(String screenName) throws Exception {
        // setup() runs LoginActivity's lifecycle; Robolectric records the service start it asks
        // for instead of running it, and the next line reads that recorded intent.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) passes no flags and startId 1, the way the system delivers the first
        // start.
        service = Robolectric.buildService(NotificationsService.class, start).create().startCommand(0, 1);
        // The helper returns only once the server sees exactly one open stream for the user.
        TestApp.waitFor(() -> SERVER.openStreams(screenName) == 1);
    }

    private static void send(Activity activity, String text) {
        MessageInput input = activity.findViewById(R.id.input);
        // When text is null, whatever the input already holds is sent.
        if (text != null) {
            input.getInputEditText().setText(text);
        }
        // MessageInput's child at index 1 is clicked as its send button.
        input.getChildAt(1).performClick();
        TestApp.waitFor(() -> true);
    }

    private static String titleOf(Activity activity) {
        android.support.v7.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // String.valueOf turns a null title into "null" instead of throwing.
        return String.valueOf(toolbar.getTitle());
    }

    private static TextView text(Activity activity, String start) {
        // Starting at the decor view covers the toolbar, the lists and the input alike.
        return find(activity.getWindow().getDecorView(), start);
    }

    private static TextView find(View v, String start) {
        // isShown() skips views that are hidden or whose ancestors are hidden; the first match in
        // depth-first child order wins, so a shared prefix returns the earlier view.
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
        // null is what the absence checks rely on, for example after a deletion.
        return null;
    }
}
