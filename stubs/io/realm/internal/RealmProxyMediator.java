// Stand-in for Realm's RealmProxyMediator, the base of the io/realm/internal/modules mediators.
package io.realm.internal;

import io.realm.RealmSchema;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declares only these methods; Realm's mediator also has abstract JSON-creation and detached-copy
 * methods.
 */
public abstract class RealmProxyMediator {
    public abstract RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema schemaInfo);
    public abstract ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean checkSchema);
    public abstract String getTableName(Class<? extends RealmModel> clazz);
    public abstract <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);
    public abstract Set<Class<? extends RealmModel>> getModelClasses();
    public abstract <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache);
    public abstract void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache);
    public abstract void insert(Realm realm, Collection<? extends RealmModel> objects);
    public abstract boolean transformerApplied();
}
