/*
 * Hands out ThemeColors; TweetCombApplication returns a DefaultThemeColors made in onCreate.
 */
package org.VALNEVO.tweetcomb.application;

public interface ThemeColorsProvider {
    ThemeColors getThemeColors();
}
