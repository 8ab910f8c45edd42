/*
 * Hands out a CastSessionManager; TweetCombApplication returns the one picked at startup.
 */
package org.VALNEVO.tweetcomb.application;

import org.VALNEVO.tweetcomb.cast.CastSessionManager;

public interface CastSessionProvider {
    CastSessionManager getCastSessionManager();
}
