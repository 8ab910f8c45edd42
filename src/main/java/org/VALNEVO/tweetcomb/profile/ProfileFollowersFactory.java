package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.tabs.ProfileFollowersFragment;
import org.VALNEVO.tweetcomb.search.TabFactory;

/**
 * Followers tab for one profile. Every fragment it creates is built from the UserProfile passed
 * in.
 */
class ProfileFollowersFactory implements TabFactory {

    private UserProfile user;

    public ProfileFollowersFactory(UserProfile user) {
        this.user =user ;
    }

    @Override
    public Fragment createFragment() {
        return ProfileFollowersFragment.newInstance(user);
    }

}
