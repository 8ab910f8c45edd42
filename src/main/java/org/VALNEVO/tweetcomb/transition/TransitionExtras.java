package org.VALNEVO.tweetcomb.transition;

import android.content.Intent;

/**
 * Carries the colour and icon of the view a screen grows from, so the opened screen can match it.
 */
public class TransitionExtras {
    private static final String COLOR_KEY = "transition_color";
    private static final String ICON_KEY = "transition_icon";

    public static void putColorAndIcon(Intent intent, int color, int drawableRes) {
        intent.putExtra(COLOR_KEY, color);
        intent.putExtra(ICON_KEY, drawableRes);
    }

    /**
     * 0 when the intent carries no colour.
     */
    public static int getColor(Intent intent) {
        return intent.getIntExtra(COLOR_KEY, 0);
    }
}
