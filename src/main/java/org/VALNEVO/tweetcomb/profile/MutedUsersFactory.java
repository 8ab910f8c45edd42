/*
 * TabFactory that returns a new MutedUsersFragment on each createFragment call and keeps no state.
 */
package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.muting.MutedUsersFragment;
import org.VALNEVO.tweetcomb.search.TabFactory;

class MutedUsersFactory implements TabFactory {
    @Override
    public Fragment createFragment() {
        return new MutedUsersFragment();
    }
}
