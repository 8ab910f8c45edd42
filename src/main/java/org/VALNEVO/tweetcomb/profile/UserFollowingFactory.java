package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.tabs.UserFollowingFragment;
import org.VALNEVO.tweetcomb.search.TabFactory;

/**
 * Following tab for one profile. Every fragment it creates is built from the same UserProfile
 * passed in.
 */
class UserFollowingFactory implements TabFactory {

    private UserProfile user;

    public UserFollowingFactory(UserProfile user) {
        this.user =user ;
    }

    @Override
    public Fragment createFragment() {
        return UserFollowingFragment.newInstance(user);
    }

}
