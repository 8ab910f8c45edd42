/*
 * Receives the outcome of a login flow, either success or failure.
 */
package org.VALNEVO.tweetcomb.accounts;

public interface LoginCallback
{
    void onLoginSuccess();
    void onLoginFailure();
}
