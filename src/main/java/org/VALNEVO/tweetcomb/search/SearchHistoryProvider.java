/*
 * Supplies the SearchHistory that holds the user's saved searches.
 */
package org.VALNEVO.tweetcomb.search;

public interface SearchHistoryProvider {
    SearchHistory getSearchHistory();
}
