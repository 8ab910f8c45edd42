/*
 * Realm storage form of a SearchQuery, holding the same key, text and kind, with the kind kept in
 * a String as its enum constant name. The public getters and setters go through the
 * realmGet$/realmSet$ accessors, so a Realm proxy subclass can override those accessors to read or
 * write the database instead of the plain fields.
 */
package org.VALNEVO.tweetcomb.search.storage;

import io.realm.RealmObject;
import io.realm.RealmSearchQueryRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import org.VALNEVO.tweetcomb.search.model.SearchQuery;

public class RealmSearchQuery   extends     RealmObject
                                implements  RealmSearchQueryRealmProxyInterface
{
    /**
     * The key has no setter; SearchQueryMapper passes it to createObject instead.
     */
    @PrimaryKey
    private int     primaryKey;
    private String  query;
    private String  type;

    public          RealmSearchQuery() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String   getQuery() {
        return realmGet$query();
    }

    public void     setQuery(String query) {
        realmSet$query(query);
    }

    public int      getPrimaryKey() {
        return realmGet$primaryKey();
    }

    public void     setType(SearchQuery.SearchType type) {
        realmSet$type(type.toString());
    }

    public SearchQuery.SearchType   getType() {
        // valueOf throws IllegalArgumentException for a stored name that matches no constant, and
        // NullPointerException when no type was ever set.
        return SearchQuery.SearchType.valueOf(realmGet$type());
    }

    @Override
    public void     realmSet$query(String query) {
        this.query = query;
    }

    @Override
    public int      realmGet$primaryKey() {
        return this.primaryKey;
    }

    @Override
    public void     realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String   realmGet$query() {
        return this.query;
    }

    @Override
    public String   realmGet$type() {
        return this.type;
    }
}
