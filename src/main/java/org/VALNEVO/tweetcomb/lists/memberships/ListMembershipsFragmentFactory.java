/*
 * Builds a ListMembershipsFragment for a tab from the UserProfile given at construction.
 */
package org.VALNEVO.tweetcomb.lists.memberships;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.search.TabFactory;

public class ListMembershipsFragmentFactory implements TabFactory {
    private UserProfile user;

    public ListMembershipsFragmentFactory(UserProfile user) {
        this.user = user;
    }

    @Override
    public Fragment createFragment() {
        // Each call returns a new fragment that carries the same profile.
        return ListMembershipsFragment.newInstance(user);
    }
}
