/*
 * Opens a list from its owner's profile and checks the list screen: its name in the toolbar, a
 * default tab showing only the members, a Subscribers tab showing only the subscribers, and a tap
 * on a subscriber opening that user's profile.
 */
package org.VALNEVO.tweetcomb.lists;

import static org.VALNEVO.tweetcomb.TestApp.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListDetailsTest {

    @Test
    public void aListFromTheProfileOpensWithItsMembersAndSubscribers() {
        SERVER.addUser("ld_me", "Me", false);
        SERVER.addUser("ld_bob", "Bob", false);
        SERVER.addUser("ld_cat", "Cat", false);
        // ld_bob is passed as a member and ld_cat as a subscriber, as the tab assertions below
        // expect.
        SERVER.addList("ld_me", "Ld bakers", "bread people", List.of("ld_bob"), List.of("ld_cat"));
        MainActivity main = TestApp.signIn("ld_me", MainActivity.class);
        TestApp.click(main, "Profile");
        UserProfileActivity profile = TestApp.next(main, UserProfileActivity.class);
        TestApp.click(profile, "Lists - Owner");
        // The owner's lists load after the tab click, so the test waits for the row before tapping
        // it.
        TestApp.waitFor(() -> TestApp.find(profile.getWindow().getDecorView(), "Ld bakers") != null);
        TestApp.click(profile, "Ld bakers");
        ListDetailsActivity list = TestApp.next(profile, ListDetailsActivity.class);

        assertEquals("Ld bakers", ((android.widget.Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        View content = list.findViewById(R.id.content);
        TestApp.waitFor(() -> TestApp.find(content, "@ld_bob") != null);
        // The default tab shows members only, so the subscriber is absent.
        assertTrue(TestApp.find(content, "@ld_cat") == null);
        TestApp.click(list, "Subscribers");
        TestApp.waitFor(() -> TestApp.find(content, "@ld_cat") != null);
        assertTrue(TestApp.find(content, "@ld_bob") == null);
        TestApp.click(list, "@ld_cat");
        // Tapping a row opens that user's profile, whose handle confirms which user was opened.
        assertEquals("@ld_cat", ((TextView) TestApp.next(list, UserProfileActivity.class).findViewById(R.id.handle)).getText().toString());
    }
}
