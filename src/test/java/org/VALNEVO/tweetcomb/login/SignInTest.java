package org.VALNEVO.tweetcomb.login;

import static org.junit.Assert.assertEquals;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.widget.TextView;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInOpensMainScreenWithTheAccountInTheDrawer() {
        SERVER.addUser("signin1", "Sign In One", false);
        MainActivity main = TestApp.signIn("signin1", MainActivity.class);
        TestApp.waitFor(() -> main.findViewById(R.id.active_account_name) != null);
        assertEquals("Sign In One", ((TextView) main.findViewById(R.id.active_account_name)).getText().toString());
        assertEquals("@signin1", ((TextView) main.findViewById(R.id.active_account_handle)).getText().toString());
    }
}
