/*
 * Action that, when run, asks the given ActivityNavigator to open SettingsActivity; it holds no
 * other state.
 */
package org.VALNEVO.tweetcomb.settings;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.events.Action;

public class SettingsNavigator implements Action
{
    private ActivityNavigator navigator;

    public SettingsNavigator(ActivityNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void run() {
        navigator.startActivity(SettingsActivity.class);
    }
}
