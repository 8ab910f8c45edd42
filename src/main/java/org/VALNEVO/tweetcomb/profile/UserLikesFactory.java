package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.tabs.UserLikesFragment;
import org.VALNEVO.tweetcomb.search.TabFactory;

/**
 * Likes tab for one profile. Every fragment it creates is built from the UserProfile passed in.
 */
class UserLikesFactory implements TabFactory {

    private UserProfile user;

    public UserLikesFactory(UserProfile user) {
        this.user =user ;
    }

    @Override
    public Fragment createFragment() {
        return UserLikesFragment.newInstance(user);
    }

}
