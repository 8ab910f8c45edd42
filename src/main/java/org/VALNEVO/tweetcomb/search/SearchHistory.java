package org.VALNEVO.tweetcomb.search;

import java.util.List;

import org.VALNEVO.tweetcomb.search.model.SearchQuery;

/**
 * The searches the user saved: listed in the drawer and offered as launcher shortcuts.
 */
public interface SearchHistory {
    List<SearchQuery> getEntries();

    void removeEntry(SearchQuery query);

    boolean containsEntry(String query, SearchQuery.SearchType type);

    /**
     * Returns the new entry's primary key.
     */
    int addEntry(String query, SearchQuery.SearchType type);

    void updateShortcuts();
}
