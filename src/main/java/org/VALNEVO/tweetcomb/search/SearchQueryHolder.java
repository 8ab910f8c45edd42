package org.VALNEVO.tweetcomb.search;

/**
 * Supplies the text of the search to run.
 */
public interface SearchQueryHolder {
    String getQuery();
}
