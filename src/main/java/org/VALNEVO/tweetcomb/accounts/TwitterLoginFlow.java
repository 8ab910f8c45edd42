/*
 * Login flow backed by the Twitter SDK's auth client. It starts authorization from an activity and
 * passes matching activity results back to the client.
 */
package org.VALNEVO.tweetcomb.accounts;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.VALNEVO.tweetcomb.application.ServiceLocator;

public class TwitterLoginFlow implements LoginFlow
{
    private ServiceLocator serviceLocator;

    public TwitterLoginFlow(ServiceLocator serviceLocator)
    {
        this.serviceLocator = serviceLocator;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        boolean handled = false;
        // Only results with the auth client's request code are consumed; others return false so
        // the caller can handle them.
        if (requestCode == new TwitterAuthClient().getRequestCode())
        {
            new TwitterAuthClient().onActivityResult(requestCode, resultCode, data);
            handled = true;
        }

        return handled;
    }

    @Override
    public void startLogin(Activity activity, AccountRepository accountRepository, LoginCallback loginCallback)
    {
        // Any pending authorization is cancelled before a new one starts.
        new TwitterAuthClient().cancelAuthorize();
        // The SDK's result goes to the login package's LoginCallback, which wraps this package's
        // callback along with the repository and service locator.
        new TwitterAuthClient().authorize(activity, new org.VALNEVO.tweetcomb.login.LoginCallback(accountRepository, serviceLocator, loginCallback));
    }
}
