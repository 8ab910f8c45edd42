/*
 * Receives the outcome of the Twitter login button. On success, it sets up the service locator for
 * the new session and loads the signed-in user through a fetcher built from the data stores. It
 * stores that user in the account repository, and only then reports success to the listener. A
 * failure in either authorisation or user loading is reported through onLoginFailure.
 */
package org.VALNEVO.tweetcomb.login;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.ServiceLocator;
import org.VALNEVO.tweetcomb.fetching.ResultListener;
import org.VALNEVO.tweetcomb.tweet2.User;

public class LoginCallback extends Callback<TwitterSession> {

    private final AccountRepository accountRepository;
    private final ServiceLocator serviceLocator;
    /**
     * Listener from the accounts package, distinct from this class despite the shared name.
     */
    private final org.VALNEVO.tweetcomb.accounts.LoginCallback loginListener;

    public LoginCallback(AccountRepository accountRepository, ServiceLocator serviceLocator, org.VALNEVO.tweetcomb.accounts.LoginCallback loginListener) {
        this.accountRepository = accountRepository;
        this.serviceLocator = serviceLocator;
        this.loginListener = loginListener;
    }

    @Override
    public void success(Result<TwitterSession> result) {
        // Runs before the fetcher is built, so the fetcher factory and data stores are read from a
        // locator already set up for this session.
        serviceLocator.initializeForSession(result.data, result.data.getUserId());
        serviceLocator.getFetcherFactory()
                .createFetcher(serviceLocator.getDataStores())
                .load(new ResultListener<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // The account is added before the listener hears of success, so the
                        // listener can rely on the current account being present.
                        accountRepository.addAccount(user);
                        loginListener.onLoginSuccess();
                    }

                    @Override
                    public void onFailure() {
                        loginListener.onLoginFailure();
                    }
                });
    }

    @Override
    public void failure(TwitterException exception) {
        loginListener.onLoginFailure();
    }
}
