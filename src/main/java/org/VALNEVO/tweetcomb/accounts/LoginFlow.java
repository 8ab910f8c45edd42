/*
 * Starts a login from an activity and takes in the activity results that this login produces.
 */
package org.VALNEVO.tweetcomb.accounts;

import android.app.Activity;
import android.content.Intent;

public interface LoginFlow
{
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    void startLogin(Activity activity, AccountRepository accountRepository, LoginCallback loginCallback);
}
