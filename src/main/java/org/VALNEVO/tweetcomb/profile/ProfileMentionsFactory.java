package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.tabs.ProfileMentionsFragment;
import org.VALNEVO.tweetcomb.search.TabFactory;

/**
 * Mentions tab for one profile. Every fragment it creates is built from the same UserProfile
 * passed in.
 */
class ProfileMentionsFactory implements TabFactory {

    private UserProfile user;

    public ProfileMentionsFactory(UserProfile user) {
        this.user =user ;
    }

    @Override
    public Fragment createFragment() {
        return ProfileMentionsFragment.newInstance(user);
    }

}
