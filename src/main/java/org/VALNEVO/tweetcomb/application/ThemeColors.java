/*
 * Theme colour lookups; only the background one takes a Context, to resolve a theme attribute.
 */
package org.VALNEVO.tweetcomb.application;

import android.content.Context;

public interface ThemeColors {
    int getPrimaryColor();
    int getPrimaryDarkColor();
    int getAccentColor();
    int getAccentDarkColor();
    int getBackgroundColor(Context context);
}
