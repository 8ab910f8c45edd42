package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.tabs.UserListFragment;
import org.VALNEVO.tweetcomb.search.TabFactory;

/**
 * User list tab for one profile. Every fragment it creates is built from the UserProfile passed
 * in.
 */
class UserListFactory implements TabFactory {

    private UserProfile user;

    public UserListFactory(UserProfile user) {
        this.user =user ;
    }

    @Override
    public Fragment createFragment() {
        return UserListFragment.newInstance(user);
    }

}
