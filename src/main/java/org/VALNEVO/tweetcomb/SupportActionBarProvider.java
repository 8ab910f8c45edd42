/*
 * Exposes an implementing activity's support action bar, as MainActivity does.
 */
package org.VALNEVO.tweetcomb;

public interface SupportActionBarProvider {
    android.support.v7.app.ActionBar getSupportActionBar();
}
