/*
 * Action that, when run, calls the navigator's clearBackStackAndReplace with a new notifications
 * fragment, instead of a plain replace.
 */
package org.VALNEVO.tweetcomb;

import org.VALNEVO.tweetcomb.events.Action;
import org.VALNEVO.tweetcomb.notifications.NotificationsFragment;

public class ShowNotificationsCallback implements Action {
    private ActivityNavigator navigator;

    public ShowNotificationsCallback(ActivityNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void run() {
        navigator.clearBackStackAndReplace(NotificationsFragment.newInstance());
    }
}
