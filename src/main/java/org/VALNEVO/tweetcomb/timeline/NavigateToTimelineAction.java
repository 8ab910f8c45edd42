/*
 * Action that, when run, passes a new TimelineFragment to the navigator's
 * clearBackStackAndReplace.
 */
package org.VALNEVO.tweetcomb.timeline;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.events.Action;

public class NavigateToTimelineAction implements Action {

    private ActivityNavigator navigator;

    public NavigateToTimelineAction(ActivityNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void run() {
        navigator
                .clearBackStackAndReplace(TimelineFragment.newInstance());
    }
}
