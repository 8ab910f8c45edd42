package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.tabs.ProfileFavoritesFragment;
import org.VALNEVO.tweetcomb.search.TabFactory;

/**
 * Favourites tab for one profile. Every fragment it creates is built from the UserProfile passed in.
 */
class ProfileFavoritesFactory implements TabFactory {

    private UserProfile user;

    public ProfileFavoritesFactory(UserProfile user) {
        this.user =user ;
    }

    @Override
    public Fragment createFragment() {
        return ProfileFavoritesFragment.newInstance(user);
    }

}
