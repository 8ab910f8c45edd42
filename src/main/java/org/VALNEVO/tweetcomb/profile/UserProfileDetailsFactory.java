/*
 * TabFactory that holds one UserProfile and passes it to UserProfileDetailsFragment.newInstance
 * each time a details tab fragment is built.
 */
package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.search.TabFactory;

class UserProfileDetailsFactory implements TabFactory {

    private UserProfile user;

    public UserProfileDetailsFactory(UserProfile user) {
        this.user = user;
    }

    @Override
    public Fragment createFragment() {
        return UserProfileDetailsFragment.newInstance(user);
    }

}
