package org.VALNEVO.tweetcomb.application;

/**
 * Exposes the shared ServiceLocator held by TweetCombApplication.
 */
public interface ClientProvider {
    ServiceLocator getTwitterClient();
}
