package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.tabs.ProfileFollowingFragment;
import org.VALNEVO.tweetcomb.search.TabFactory;

/**
 * Following tab for one profile. Every fragment it creates is built from the UserProfile passed in.
 */
class ProfileFollowingFactory implements TabFactory {

    private UserProfile user;

    public ProfileFollowingFactory(UserProfile user) {
        this.user =user ;
    }

    @Override
    public Fragment createFragment() {
        return ProfileFollowingFragment.newInstance(user);
    }

}
