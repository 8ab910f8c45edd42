/*
 * Signs in, opens Settings from the drawer, and checks the secondary screen's chrome. The status
 * bar takes the theme's primary dark color, and the decor's top child is a SwipeBackLayout. A drag
 * beginning far from the left edge leaves the screen open, while one from the edge closes it.
 * Closing by Up finishes the screen with the slide-in and slide-out transitions. openSettings also
 * checks that the main screen requests the slide-in animation when it opens the new screen.
 */
package org.VALNEVO.tweetcomb.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.VALNEVO.tweetcomb.TestApp.SERVER;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.TestApp;
import org.VALNEVO.tweetcomb.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

/** The chrome of the secondary screens — themed, closed by a swipe from the left edge or by Up, sliding out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class ThemedActivityTest {

    @Test
    public void aSecondaryScreenIsThemedAndClosesBySwipeOrUp() {
        SERVER.addUser("chrome1", "Chrome One", false);
        MainActivity main = TestApp.signIn("chrome1", MainActivity.class);
        // This runs tasks already queued on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();

        SettingsActivity settings = openSettings(main);
        ThemeColors colors = AppContextKt.getThemeColors(settings);
        // The theme gives a color resource id, and getColor turns it into the ARGB value that the
        // window reports.
        assertEquals(settings.getResources().getColor(colors.getPrimaryDarkColor()), settings.getWindow().getStatusBarColor());
        View decor = settings.getWindow().getDecorView();
        // The swipe-back layout is expected as the decor view's last child, where it wraps the
        // screen's content.
        assertTrue(((ViewGroup) decor).getChildAt(((ViewGroup) decor).getChildCount() - 1) instanceof SwipeBackLayout);

        // A drag that starts beyond the 300 px edge leaves it up; one from the left edge closes it.
        swipe(decor, 400, decor.getWidth());
        assertFalse(settings.isFinishing());
        // On the xhdpi screen about 822 px wide, this drags from x = 5 to about 657.6.
        swipe(decor, 5, decor.getWidth() * 0.8f);
        assertTrue(settings.isFinishing());

        SettingsActivity again = openSettings(main);
        // The home item id is what the Up arrow in the toolbar sends.
        again.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(again.isFinishing());
        // A finish by Up records slide_in_right as the enter animation and slide_out_right as the
        // exit animation.
        assertEquals(R.anim.slide_in_right, shadowOf(again).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(again).getPendingTransitionExitAnimationResourceId());
    }

    /** Taps "Settings" in the drawer; the main screen slides the new screen in. */
    private static SettingsActivity openSettings(MainActivity main) {
        // Settings is in the drawer menu, so the row is found by its label even when the drawer is
        // not shown.
        TestApp.drawerRow(main.findViewById(R.id.nav_view), "Settings").performClick();
        assertEquals(R.anim.slide_in_right, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        return TestApp.next(main, SettingsActivity.class);
    }

    /**
     * Sends one down, four moves and one up, 10 ms apart, at half the height. Each move goes
     * another quarter of the way, so 5 to 657.6 passes 168.15, 331.3, 494.45 and 657.6. One second
     * of idle then lets the slide-out end.
     */
    private static void swipe(View decor, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = decor.getHeight() / 2f;
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 4; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
