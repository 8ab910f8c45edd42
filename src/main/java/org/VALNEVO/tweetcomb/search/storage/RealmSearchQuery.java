package org.VALNEVO.tweetcomb.search.storage;

import io.realm.RealmObject;
import io.realm.ai;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import org.VALNEVO.tweetcomb.search.model.SearchQuery;

/**
 * The type is stored as the enum constant name, so renaming a SearchType constant makes getType
 * fail on rows already saved.
 */
public class RealmSearchQuery   extends     RealmObject
                                implements  ai
{
    @PrimaryKey
    private int     primaryKey;
    private String  query;
    private String  type;

    public          RealmSearchQuery() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Accessors go through the interface methods instead of the fields, so a subclass that
     * overrides those methods supplies the values.
     */
    public String   getQuery() {
        return c();
    }

    public void     setQuery(String query) {
        a(query);
    }

    public int      getPrimaryKey() {
        return b();
    }

    public void     setType(SearchQuery.SearchType type) {
        b(type.toString());
    }

    public SearchQuery.SearchType   getType() {
        // Throws if the stored name is null or matches no constant.
        return SearchQuery.SearchType.valueOf(d());
    }

    @Override
    public void     a(String query) {
        this.query = query;
    }

    @Override
    public int      b() {
        return this.primaryKey;
    }

    @Override
    public void     b(String type) {
        this.type = type;
    }

    @Override
    public String   c() {
        return this.query;
    }

    @Override
    public String   d() {
        return this.type;
    }
}
