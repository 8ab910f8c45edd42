package org.VALNEVO.tweetcomb.fetching;

import org.VALNEVO.tweetcomb.tweet2.User2;

/**
 * UserProfileLoader calls both methods on the main thread.
 */
public interface UserCallback {
    void onSuccess(User2 user);
    void onFailure();
}
