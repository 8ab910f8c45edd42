/*
 * Reads theme colours from the Colorful theme delegate on every call, so a theme switch shows up
 * without rebuilding this object. The four primary and accent getters return colour resource ids
 * for callers to resolve, while getBackgroundColor resolves an actual colour through the given
 * context.
 */
package org.VALNEVO.tweetcomb.application;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

class DefaultThemeColors implements ThemeColors {


    @Override
    public int getPrimaryColor() {
        return org.polaric.colorful.Colorful.getThemeDelegate().getPrimaryColor().getColorRes();
    }

    @Override
    public int getPrimaryDarkColor() {
        return org.polaric.colorful.Colorful.getThemeDelegate().getPrimaryColor().getDarkColorRes();
    }

    @Override
    public int getAccentColor() {
        return org.polaric.colorful.Colorful.getThemeDelegate().getAccentColor().getColorRes();
    }

    @Override
    public int getAccentDarkColor() {
        return org.polaric.colorful.Colorful.getThemeDelegate().getAccentColor().getDarkColorRes();
    }

    @Override
    public int getBackgroundColor(Context context) {
        int[] attrs = new int[] { android.R.attr.colorBackground };
        // colorBackground is read from the base style only, not the primary or accent overlays; if
        // that style lacks it, Color.RED is returned.
        TypedArray ta = context.getTheme().obtainStyledAttributes(org.polaric.colorful.Colorful.getThemeDelegate().getStyleResBase(), attrs);
        int cardColor = ta.getColor(0, Color.RED);
        ta.recycle();

        return cardColor;
    }
}
