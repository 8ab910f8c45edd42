package org.VALNEVO.tweetcomb.accounts;

import org.VALNEVO.tweetcomb.tweet2.User2;

import java.util.List;

/**
 * Holds the stored accounts and which one is current; listeners register through addListener.
 */
public interface AccountRepository
{
    User2 getCurrentAccount();
    void setCurrentAccount(User2 newAccount);
    void addListener(SessionListener listener);
    List<User2> getAccounts();
    void addAccount(User2 user);
    void removeCurrentAccount();

    void removeAccount(User2 account);
}
