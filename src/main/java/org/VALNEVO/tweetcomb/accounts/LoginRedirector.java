/*
 * Action that signs out the current account. When no accounts remain, it sends the user back to
 * the login screen. Otherwise it refreshes the navigation drawer so it shows the account that
 * removeCurrentAccount made active.
 */
package org.VALNEVO.tweetcomb.accounts;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import org.VALNEVO.tweetcomb.events.Action;
import org.VALNEVO.tweetcomb.navigation.DrawerRefresher;
import org.VALNEVO.tweetcomb.login.LoginActivity;

public class LoginRedirector implements Action
{
    private AccountRepository accountRepository;
    private DrawerRefresher drawerRefresher;
    private WeakReference<Activity> activityRef;

    public LoginRedirector(Activity activity, AccountRepository accountRepository, DrawerRefresher drawerRefresher)
    {
        this.accountRepository = accountRepository;
        this.drawerRefresher = drawerRefresher;
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void run()
    {
        accountRepository.removeCurrentAccount();
        if (accountRepository.getAccounts().isEmpty())
        {
            if (activityRef.get() != null)
            {
                // The current activity is finished before login starts, so Back does not return to
                // it. Finish does not end the activity at once, so the same reference still works
                // as the intent's context.
                activityRef.get().finish();
                final Intent intent = new Intent(activityRef.get(), LoginActivity.class);
                activityRef.get().startActivity(intent);
            }
        }
        else
        {
            drawerRefresher.refresh();
        }
    }
}
