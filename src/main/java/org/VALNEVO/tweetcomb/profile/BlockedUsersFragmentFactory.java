/*
 * TabFactory that builds a new BlockedUsersFragment on each createFragment call and keeps no state
 * of its own.
 */
package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.tabs.BlockedUsersFragment;
import org.VALNEVO.tweetcomb.search.TabFactory;

class BlockedUsersFragmentFactory implements TabFactory {
    @Override
    public Fragment createFragment() {
        return new BlockedUsersFragment();
    }
}
