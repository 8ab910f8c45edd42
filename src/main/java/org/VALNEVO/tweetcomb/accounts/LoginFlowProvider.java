/*
 * Supplies the login flow; the loading screen expects the Application object to implement this.
 */
package org.VALNEVO.tweetcomb.accounts;

public interface LoginFlowProvider
{
    LoginFlow getLoginFlow();
}
