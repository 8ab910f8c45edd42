// Stand-in for Realm's RealmObject: a stored model that can remove itself from its store.
package io.realm;

import java.util.List;

public abstract class RealmObject implements RealmModel {

    List<Object> table;

    public void deleteFromRealm() {
        if (table == null) throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        table.removeIf(o -> o == this);
        table = null;
    }
}
