package org.VALNEVO.tweetcomb.lists;

import static org.VALNEVO.tweetcomb.TestApp.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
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
        SERVER.addList("ld_me", "Ld bakers", "bread people", List.of("ld_bob"), List.of("ld_cat"));
        MainActivity main = TestApp.signIn("ld_me", MainActivity.class);
        click(main, "Profile");
        UserProfileActivity profile = TestApp.next(main, UserProfileActivity.class);
        click(profile, "Lists - Owner");
        TestApp.waitFor(() -> find(profile.getWindow().getDecorView(), "Ld bakers") != null);
        click(profile, "Ld bakers");
        ListDetailsActivity list = TestApp.next(profile, ListDetailsActivity.class);

        assertEquals("Ld bakers", ((android.widget.Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        View content = list.findViewById(R.id.content);
        TestApp.waitFor(() -> find(content, "@ld_bob") != null);
        assertTrue(find(content, "@ld_cat") == null);
        click(list, "Subscribers");
        TestApp.waitFor(() -> find(content, "@ld_cat") != null);
        assertTrue(find(content, "@ld_bob") == null);
        click(list, "@ld_cat");
        assertEquals("@ld_cat", ((TextView) TestApp.next(list, UserProfileActivity.class).findViewById(R.id.handle)).getText().toString());
    }

    private static View find(View v, String text) {
        return find(v, text, true);
    }

    private static View find(View v, String text, boolean visible) {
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

    private static void click(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text, false);
        assertTrue(text, v != null);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
