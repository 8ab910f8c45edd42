/*
 * Immutable saved search: its text, an integer key that SearchQueryMapper uses as the Realm
 * primary key, and which of four kinds of search it is.
 */
package org.VALNEVO.tweetcomb.search.model;

public class SearchQuery {
    private final String      query;
    private final int         primaryKey;
    private final SearchType  type;

    public        SearchQuery(int primaryKey, String query, SearchType type) {
        this.primaryKey = primaryKey;
        this.query = query;
        this.type = type;
    }

    public String       getQuery() {
        return (this.query);
    }

    public int          getPrimaryKey() {
        return (this.primaryKey);
    }

    public SearchType   getType() {
        return (this.type);
    }

    /**
     * RealmSearchQuery stores these constants by name and reads them back with valueOf, so
     * renaming one breaks reading queries already stored.
     */
    public enum         SearchType {
        NORMAL, PROFILE, TIMELINE, MENTIONS
    }
}
