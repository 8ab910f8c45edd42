package org.VALNEVO.tweetcomb.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;
import static org.VALNEVO.tweetcomb.search.SearchTest.clickRow;
import static org.VALNEVO.tweetcomb.search.SearchTest.textView;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.shadows.ShadowInstrumentation;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SavedSearchTest {

    @Test
    public void savedSearchIsListedInTheDrawerOpensAgainAndIsDeleted() {
        SERVER.addUser("saver1", "Saver One", false);
        MainActivity main = SearchTest.signedIn("saver1");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.search_item));
        EditText input = SearchTest.find(main.findViewById(R.id.search_view), EditText.class);
        input.setText("lemon tart");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity search = TestApp.next(main, SearchActivity.class);

        search.findViewById(R.id.save_action).performClick();
        TestApp.waitFor(() -> search.findViewById(R.id.save_action) == null || !search.findViewById(R.id.save_action).isShown());
        search.finish();
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);

        View drawer = main.findViewById(R.id.nav_view);
        openDrawer(main);
        TestApp.waitFor(() -> textView(drawer, "lemon tart") != null);
        clickRow(textView(drawer, "lemon tart"));
        assertEquals("lemon tart", TestApp.next(main, SearchActivity.class).getIntent().getStringExtra("search_query"));

        openDrawer(main);
        View row = (View) textView(drawer, "lemon tart").getParent();
        row.findViewById(R.id.deleteButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(textView(drawer, "lemon tart"));
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        openDrawer(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(textView(drawer, "lemon tart"));
    }

    private static void openDrawer(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
    }
}
