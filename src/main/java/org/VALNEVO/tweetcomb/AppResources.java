package org.VALNEVO.tweetcomb;

/**
 * The app's styleable attribute arrays, as aapt generates them in R.
 */
public final class AppResources {
    public static final class styleable {
        public static final int[] colorpicker = R.styleable.colorpicker;
    }
}
