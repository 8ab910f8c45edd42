/*
 * Receives the text of a search the user submitted or picked.
 */
package org.VALNEVO.tweetcomb;

public interface SearchQueryListener {
    void onQuerySubmitted(String query);
}
