package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.tabs.UserFollowersFragment;
import org.VALNEVO.tweetcomb.search.TabFactory;

/**
 * Followers tab for one profile. Every fragment it creates is built from the same UserProfile
 * passed in.
 */
class UserFollowersFactory implements TabFactory {

    private UserProfile user;

    public UserFollowersFactory(UserProfile user) {
        this.user =user ;
    }

    @Override
    public Fragment createFragment() {
        return UserFollowersFragment.newInstance(user);
    }

}
