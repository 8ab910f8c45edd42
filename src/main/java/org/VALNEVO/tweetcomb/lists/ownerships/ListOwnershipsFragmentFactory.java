/*
 * Builds a ListOwnershipsFragment for a tab from the profile it was given.
 */
package org.VALNEVO.tweetcomb.lists.ownerships;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.search.TabFactory;

public class ListOwnershipsFragmentFactory implements TabFactory {
    private UserProfile user;

    public ListOwnershipsFragmentFactory(UserProfile user) {
        this.user = user;
    }

    @Override
    public Fragment createFragment() {
        // Returns a new fragment on every call, each with the same profile.
        return ListOwnershipsFragment.newInstance(user);
    }
}
