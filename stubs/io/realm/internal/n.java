// Stand-in for Realm's RealmProxyMediator (obfuscated name n), the base of the first-commit io/realm/internal/b mediators.
package io.realm.internal;

import io.realm.RealmSchema;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class n {
    public abstract RealmObjectSchema a(Class<? extends RealmModel> clazz, RealmSchema schemaInfo);
    public abstract ColumnInfo a(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean checkSchema);
    public abstract String a(Class<? extends RealmModel> clazz);
    public abstract <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);
    public abstract Set<Class<? extends RealmModel>> a();
    public abstract <E extends RealmModel> E a(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache);
    public abstract void a(Realm realm, RealmModel object, Map<RealmModel, Long> cache);
    public abstract void a(Realm realm, Collection<? extends RealmModel> objects);
    public abstract boolean b();
}
