/*
 * Hands out a ServiceLocator; TweetCombApplication returns the one built in onCreate.
 */
package org.VALNEVO.tweetcomb.application;

public interface ServiceLocatorProvider {
    ServiceLocator getServiceLocator();
}
