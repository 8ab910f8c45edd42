/*
 * Action that, when run, asks the navigator to replace the current fragment with a new direct
 * messages fragment.
 */
package org.VALNEVO.tweetcomb;

import org.VALNEVO.tweetcomb.events.Action;
import org.VALNEVO.tweetcomb.profile.DirectMessagesFragment;

class ShowMessagesCallback implements Action {
    private final ActivityNavigator navigator;

    public ShowMessagesCallback(ActivityNavigator navigator) {

        this.navigator = navigator;
    }

    @Override
    public void run() {
        navigator.replaceFragment(new DirectMessagesFragment());
    }
}
