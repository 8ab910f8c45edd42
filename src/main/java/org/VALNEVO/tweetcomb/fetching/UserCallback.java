/*
 * Receives a mapped user profile, or a failure without details; UserProfileLoader calls it on the
 * main thread.
 */
package org.VALNEVO.tweetcomb.fetching;

import org.VALNEVO.tweetcomb.tweet2.User;

public interface UserCallback {
    void onSuccess(User user);
    void onFailure();
}
