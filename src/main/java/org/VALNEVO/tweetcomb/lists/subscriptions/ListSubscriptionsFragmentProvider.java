/*
 * Tab factory for the list-subscriptions fragment. Each createFragment call builds a new fragment
 * from the same user profile given to the constructor.
 */
package org.VALNEVO.tweetcomb.lists.subscriptions;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.search.TabFactory;

public class ListSubscriptionsFragmentProvider implements TabFactory {
    private UserProfile profile;

    public ListSubscriptionsFragmentProvider(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public Fragment createFragment() {
        return ListSubscriptionsFragment.newInstance(profile);
    }
}
