package org.VALNEVO.tweetcomb.search;

import android.support.v4.app.Fragment;

/**
 * Creates the fragment of one tab.
 */
public interface TabFactory {
    Fragment createFragment();
}
