package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.tabs.UserTweetsFragment;
import org.VALNEVO.tweetcomb.search.TabFactory;

/**
 * Tweets tab for one profile. Every fragment it creates is built from the UserProfile passed in.
 */
class UserTweetsFactory implements TabFactory {

    private UserProfile user;

    public UserTweetsFactory(UserProfile user) {
        this.user =user ;
    }

    @Override
    public Fragment createFragment() {
        return UserTweetsFragment.newInstance(user);
    }

}
