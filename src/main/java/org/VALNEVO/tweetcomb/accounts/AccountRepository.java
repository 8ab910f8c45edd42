/*
 * Contract for keeping signed-in users, picking the active one, and telling listeners when the
 * active session changes.
 */
package org.VALNEVO.tweetcomb.accounts;

import org.VALNEVO.tweetcomb.tweet2.User;

import java.util.List;

public interface AccountRepository
{
    User getCurrentAccount();
    void setCurrentAccount(User newAccount);
    void addListener(SessionListener listener);
    List<User> getAccounts();
    void addAccount(User user);
    void removeCurrentAccount();

    void removeAccount(User account);
}
