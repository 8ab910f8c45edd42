package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.tabs.ProfileTweetsFragment;
import org.VALNEVO.tweetcomb.search.TabFactory;

/**
 * Tweets tab for one profile. Every fragment it creates is built from the same UserProfile
 * passed in.
 */
class ProfileTweetsFactory implements TabFactory {

    private UserProfile user;

    public ProfileTweetsFactory(UserProfile user) {
        this.user =user ;
    }

    @Override
    public Fragment createFragment() {
        return ProfileTweetsFragment.newInstance(user);
    }

}
