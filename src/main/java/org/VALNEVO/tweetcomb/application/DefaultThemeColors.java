package org.VALNEVO.tweetcomb.application;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Primary and accent values are the ids ThemedActivity passes to getResources().getColor, not
 * resolved colors. getBackgroundColor returns a resolved color.
 */
class DefaultThemeColors implements ThemeColors {


    @Override
    public int getPrimaryColor() {
        return org.polaric.colorful.c_2.a().d().a();
    }

    @Override
    public int getPrimaryDarkColor() {
        return org.polaric.colorful.c_2.a().d().b();
    }

    @Override
    public int getAccentColor() {
        return org.polaric.colorful.c_2.a().e().a();
    }

    @Override
    public int getAccentDarkColor() {
        return org.polaric.colorful.c_2.a().e().b();
    }

    @Override
    public int getBackgroundColor(Context context) {
        int[] attrs = new int[] { android.R.attr.colorBackground };
        TypedArray ta = context.getTheme().obtainStyledAttributes(org.polaric.colorful.c_2.a().c(), attrs);
        // Yields red if the theme lacks colorBackground. The TypedArray must be recycled after
        // reading.
        int cardColor = ta.getColor(0, Color.RED);
        ta.recycle();

        return cardColor;
    }
}
