package org.VALNEVO.tweetcomb.search;

import android.support.v4.b.x;

/**
 * Creates the fragment of one tab.
 */
public interface TabFactory {
    x createFragment();
}
