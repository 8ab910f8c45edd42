/*
 * Lets a holder rebuild state on demand; TweetCombApplication rebuilds its twitter4j
 * configuration.
 */
package org.VALNEVO.tweetcomb.application;

public interface Refreshable {
    void refresh();
}
