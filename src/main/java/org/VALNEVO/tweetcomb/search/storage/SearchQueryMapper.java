/*
 * Converts saved searches between the SearchQuery model and RealmSearchQuery, one object or a
 * whole list at a time. toRealm creates a managed object inside the given Realm, so the Realm must
 * be in a write transaction. fromRealm copies the values out into a new immutable SearchQuery.
 */
package org.VALNEVO.tweetcomb.search.storage;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.cache.realm.RealmMapper;
import org.VALNEVO.tweetcomb.search.model.SearchQuery;

public class SearchQueryMapper  implements RealmMapper<SearchQuery, RealmSearchQuery>
{
    @Override
    public RealmSearchQuery         toRealm(Realm realm, SearchQuery model) {
        // The primary key is given to createObject because Realm sets it only at creation; a key
        // that already exists makes createObject throw.
        RealmSearchQuery    rQuery = realm.createObject(RealmSearchQuery.class, model.getPrimaryKey());

        rQuery.setQuery(model.getQuery());
        rQuery.setType(model.getType());
        return (rQuery);
    }

    @Override
    public List<RealmSearchQuery>   toRealmList(Realm realm, List<SearchQuery> list) {
        List<RealmSearchQuery>  realmList = new ArrayList<>();

        for (SearchQuery query : list) {
            realmList.add(toRealm(realm, query));
        }
        return (realmList);
    }

    @Override
    public SearchQuery              fromRealm(RealmSearchQuery realmModel) {
        return new SearchQuery(
                realmModel.getPrimaryKey(),
                realmModel.getQuery(),
                realmModel.getType()
        );
    }

    @Override
    public List<SearchQuery>        fromRealmList(List<RealmSearchQuery> realmList) {
        List<SearchQuery>   queries = new ArrayList<>();

        for (RealmSearchQuery realmQuery : realmList) {
            // Order is kept, and an empty list gives an empty list.
            queries.add(fromRealm(realmQuery));
        }
        return (queries);
    }

    @Override
    public Class<RealmSearchQuery>  getRealmClass() {
        return (RealmSearchQuery.class);
    }
}
