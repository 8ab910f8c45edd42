package org.VALNEVO.tweetcomb;

import org.VALNEVO.tweetcomb.events.Action;
import org.VALNEVO.tweetcomb.notifications.NotificationsFragment;

public class ShowNotificationsCallback implements Action {
    private ActivityNavigator owner;

    public ShowNotificationsCallback(ActivityNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.clearBackStackAndReplace(NotificationsFragment.newInstance());
    }
}
