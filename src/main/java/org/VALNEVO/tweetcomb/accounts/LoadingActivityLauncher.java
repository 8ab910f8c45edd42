/*
 * Action that opens the transparent loading screen, which runs the login flow. The activity is
 * held only weakly, so a pending launcher does not keep it alive.
 */
package org.VALNEVO.tweetcomb.accounts;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import org.VALNEVO.tweetcomb.events.Action;

public class LoadingActivityLauncher implements Action
{
    private WeakReference<Activity> activityRef;

    public LoadingActivityLauncher(Activity activity)
    {
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void run()
    {
        Activity activity = activityRef.get();
        // Does nothing once the activity has been collected.
        if (activity != null)
        {
            final Intent intent = new Intent(activity, TransparentLoadingActivity.class);
            activity.startActivity(intent);
        }
    }
}
