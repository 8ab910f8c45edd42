package org.VALNEVO.tweetcomb.settings;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.events.Action;

/**
 * Action that opens SettingsActivity through the given ActivityNavigator when run.
 */
public class SettingsNavigator implements Action
{
    private ActivityNavigator router;

    public SettingsNavigator(ActivityNavigator router) {
        this.router = router;
    }

    @Override
    public void run() {
        router.startActivity(SettingsActivity.class);
    }
}
