package org.VALNEVO.tweetcomb.accounts;

import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.tweet2.User2;

/**
 * Accounts are cached by user id. The current account is whichever session the Twitter SDK holds
 * as active, not state kept here.
 */
public class DefaultAccountRepository implements AccountRepository
{
    private List<SessionListener> listeners = new ArrayList<>();
    private Cache<User2> accountStore;

    public DefaultAccountRepository(Cache<User2> store)
    {
        accountStore = store;

        TwitterCore.getInstance().getSessionManager().getActiveSession();
    }

    @Override
    public User2 getCurrentAccount()
    {
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        return session != null ? accountStore.get(session.getUserId()) : null;
    }

    @Override
    public void setCurrentAccount(User2 newAccount)
    {
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getSession(newAccount.getId());
        activateSession(session, newAccount.getId());
    }

    @Override
    public void addListener(SessionListener listener)
    {
        listeners.add(listener);
    }

    @Override
    public List<User2> getAccounts()
    {
        return accountStore.getAll();
    }

    @Override
    public void addAccount(User2 user)
    {
        accountStore.save(user);

        TwitterSession session = TwitterCore.getInstance().getSessionManager().getSession(user.getId());
        activateSession(session, user.getId());
    }

    @Override
    public void removeCurrentAccount()
    {
        // Requires an active session. It is read before clearing so its user can be dropped from
        // the store.
        final TwitterSession currentSession = TwitterCore.getInstance().getSessionManager().getActiveSession();
        accountStore.remove(currentSession.getUserId());
        TwitterCore.getInstance().getSessionManager().clearActiveSession();

        final Collection<TwitterSession> sessions = TwitterCore.getInstance().getSessionManager().getSessionMap().values();
        // The first session in the map's iteration order becomes active. With none left, no
        // session stays active.
        if (!sessions.isEmpty())
        {
            final TwitterSession nextSession = sessions.iterator().next();
            activateSession(nextSession, nextSession.getUserId());
        }
    }

    /**
     * The SDK session is set before listeners run, so a listener reading the current account
     * already sees the new one.
     */
    public void activateSession(TwitterSession session, Long id)
    {
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        for (SessionListener listener : listeners)
        {
            listener.onSessionChanged(session, id);
        }

    }

    @Override
    public void removeAccount(User2 account)
    {
        accountStore.remove(account.getId());
    }
}
